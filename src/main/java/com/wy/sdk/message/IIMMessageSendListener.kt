/*
 * Sending entry point plus its two outcome callbacks. onSendSuccess gets the timestamp as a
 * String, whereas IIMMessage keeps it as a Long.
 */
package com.wy.sdk.message

import com.wy.sdk.common.IIMSendCallback
import com.wy.sdk.conversation.IIMConversationType

interface IIMMessageSendListener {
    //发送，并附带回调，监听发送状态
    fun send(identify: String?, type: IIMConversationType?, message: IIMMessage?, callback: IIMSendCallback?)

    //发送成功
    fun onSendSuccess(msgId: String?, identify: String?, timestamp: String?)

    //发送失败
    fun onSendError(message: IIMMessage?,status:String?, errorMsg: String?)
}
