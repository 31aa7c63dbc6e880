/*
 * Placeholder element of type text whose text is the literal "null", so the setter makes
 * elemLength 4.
 */
package com.wy.sdk.message

/**
 * 空消息，以文本 "null" 占位
 */
class IIMElemEmpty : IIMElem()
{
    init
    {
        this.type = IIMElemType.text
        this.text="null"
    }


    override fun toString(): String
    {
        return "TIMTextElem{" + "text='" + text + '\''.toString() + ", elemLength=" + elemLength + ", type=" + type + '}'.toString()
    }


}
