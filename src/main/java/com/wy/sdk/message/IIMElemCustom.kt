/*
 * Element of type jsonObject whose toString reports text, elemLength and type.
 */
package com.wy.sdk.message

/**
 * 自定义消息
 */
class IIMElemCustom : IIMElem()
{
    init
    {
        this.type = IIMElemType.jsonObject
    }

    override fun toString(): String
    {
        return "TIMTextElem{" + "text='" + text + '\''.toString() + ", elemLength=" + elemLength + ", type=" + type + '}'.toString()
    }
}
