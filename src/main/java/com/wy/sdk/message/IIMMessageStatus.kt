package com.wy.sdk.message

/**
 * Codes start at 1. For 0 or any unknown code, get returns null, not a default status.
 */
enum class IIMMessageStatus(var status: Int, var hint: String) {
    Sending(1, "[消息发送中]"),  //0x01 //消息发送中
    SendSuccess(2, "[消息发送成功]"),  //0x02 //消息发送成功
    SendFail(3, "[消息发送失败]"),  //0x03 //消息发送失败
    Deleted(4, "[这条消息已被删除]"),  //0X04 //消息已被删除
    Revoked(5, "[这条消息已被撤回]"); //0x05 //消息已被撤回
    companion object {
        // 未匹配到时返回 null
        fun get(status: Int): IIMMessageStatus? {
            IIMMessageStatus.values().forEach {
                if (it.status == status) {
                    return it
                }
            }
            return null
        }
    }
}
