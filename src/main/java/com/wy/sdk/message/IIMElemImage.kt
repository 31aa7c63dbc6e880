/*
 * Element of type image that uses the base path, width and height, all of which toString prints.
 */
package com.wy.sdk.message

/**
 * 图片消息
 */
class IIMElemImage : IIMElem()
{
    init
    {
        this.type = IIMElemType.image
    }

    override fun toString(): String
    {
        return "TIMImageElem{" + "path='" + path + '\''.toString() + ", width=" + width + ", height=" + height + ", elemLength=" + elemLength + ", type=" + type + '}'.toString()
    }
}
