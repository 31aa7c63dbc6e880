/*
 * Builds a multi-line diagnostic text from the net manager's current ip and socket state plus one
 * event detail, and passes it with that state to the base manager's net listener. Each hint method
 * fills a single field of msg and leaves the rest at their defaults. Nothing is reported when no
 * listener is set.
 */
package com.wy.sdk.http

import com.wy.sdk.IIMBaseManager
import com.wy.sdk.IIMNetManager
import com.wy.sdk.common.IIMBackgroundTasks

object TIMIMStateHint {

    /**
     * An unset field prints as empty, but isSendSuccess prints false even when no send took place.
     */
    fun msg(unreceivedSize:String = "",isSendSuccess:Boolean = false,msgId:String = "",ackMsgId:String = "",noticeType:String = "",noticeBody:String = "",api:String = ""):String {
        return "ip: ${IIMNetManager.instance.ip} \n" +
                "状态: ${IIMNetManager.instance.sockState.hint} \n" +
                "未接收消息数量：$unreceivedSize \n" +
                "消息发送是否成功: $isSendSuccess \n" +
                "接收到的消息: $msgId \n" +
                "接收到的消息ACK: $ackMsgId \n" +
                "接收到的推送消息类型: $noticeType \n" +
                "接收到的推送消息内容: $noticeBody \n" +
                "api: $api \n"
    }

    fun connectHint() {
        IIMBaseManager.instance.netListener?.onConnectStatusUpdate(IIMNetManager.instance.sockState,msg())
    }

    fun unreceivedHint(size:String) {
        IIMBaseManager.instance.netListener?.onConnectStatusUpdate(IIMNetManager.instance.sockState,msg(size))
    }

    fun sendHint(isSuccess:Boolean) {
        IIMBaseManager.instance.netListener?.onConnectStatusUpdate(IIMNetManager.instance.sockState,msg(isSendSuccess = isSuccess))
    }

    fun receiveMsgHint(msgId:String) {
        IIMBaseManager.instance.netListener?.onConnectStatusUpdate(IIMNetManager.instance.sockState,msg(msgId = msgId))
    }

    fun receiveMsgAckHint(msgId:String) {
        IIMBaseManager.instance.netListener?.onConnectStatusUpdate(IIMNetManager.instance.sockState,msg(ackMsgId = msgId))
    }

    fun receiveNoticeHint(type:String, body:String) {
        IIMBaseManager.instance.netListener?.onConnectStatusUpdate(IIMNetManager.instance.sockState,msg(noticeType = type,noticeBody = body))
    }

    /**
     * Only this hint is posted to the UI thread through the background tasks; the others call the
     * listener on the caller's thread.
     */
    fun apiHint(method:String,url:String,response:String) {
        val api = "$method \n $url \n $response"
        IIMBackgroundTasks.getInstance().runOnUiThread {
            IIMBaseManager.instance.netListener?.onConnectStatusUpdate(IIMNetManager.instance.sockState,msg(api = api))
        }
    }
}
