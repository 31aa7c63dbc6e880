/*
 * Element of type audio that uses the base path and duration. Its toString leaves out elemLength
 * and type.
 */
package com.wy.sdk.message

/**
 * 语音消息
 */
class IIMElemSound : IIMElem()
{

    init
    {
        this.type = IIMElemType.audio
    }

    override fun toString(): String
    {
        return "TIMSoundElem{" + "path='" + path + '\''.toString() + ", duration=" + duration + '}'.toString()
    }
}
