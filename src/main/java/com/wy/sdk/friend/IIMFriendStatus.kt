/*
 * Relationship states, each with a number and a display hint.
 */
package com.wy.sdk.friend

/**
 * 关系链状态
 */
enum class IIMFriendStatus(var status: Int, var hint: String) {
    invalid(-1, "未知"),
    strange(0, "陌生人"),
    friend(1, "好友"),
    noMsg(2, "不提示消息"),
    blacklist(3, "黑名单");


}
