/*
 * Element of type systemTip whose toString reports text, elemLength and type.
 */
package com.wy.sdk.message

/**
 * 系统提示消息
 */
class IIMElemSystemTip : IIMElem()
{
    init
    {
        this.type = IIMElemType.systemTip
    }

    override fun toString(): String
    {
        return "TIMTextElem{" + "text='" + text + '\''.toString() + ", elemLength=" + elemLength + ", type=" + type + '}'.toString()
    }


}
