/*
 * Element of type text; setting text also sets elemLength through the base setter.
 */
package com.wy.sdk.message

/**
 * 文本消息
 */
class IIMElemText : IIMElem()
{
    init
    {
        this.type = IIMElemType.text
    }


    override fun toString(): String
    {
        return "TIMTextElem{" + "text='" + text + '\''.toString() + ", elemLength=" + elemLength + ", type=" + type + '}'.toString()
    }


}
