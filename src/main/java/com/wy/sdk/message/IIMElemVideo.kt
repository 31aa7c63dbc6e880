/*
 * Element of type video that uses the base path, duration, width and height, all printed by
 * toString along with elemLength and type.
 */
package com.wy.sdk.message

/**
 * 视频消息
 */
class IIMElemVideo : IIMElem()
{
    init
    {
        this.type = IIMElemType.video
    }

    override fun toString(): String
    {
        return "TIMVideoElem{" + "path='" + path + '\''.toString() + ", duration=" + duration + ", width=" + width + ", height=" + height + ", elemLength=" + elemLength + ", type=" + type + '}'.toString()
    }
}
