package com.wy.sdk.message

/**
 * 未接收的消息包，对应json串
 */
public class IIMMessageJsonUnreceivedInfo {
    //发送者id
    var from_id:String=""

    //消息列表
    var messages:List<IIMMessageJsonInfo> = ArrayList()
}
