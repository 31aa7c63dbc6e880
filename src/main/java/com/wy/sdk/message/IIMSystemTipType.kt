/*
 * Pairs numeric system tip codes with user-facing hint text, and resolves a code back to its
 * constant.
 */
package com.wy.sdk.message

enum class IIMSystemTipType(var type: Int, var hint: String) {

    Invalid(0, "未知"),

    // Friend tips
    FriendAddTips(0x1001, "对方已添加你为我友"),
    FriendDelTips(0x1002, "对方已将你从我友中移除"),
    FriendProfileTips(0x1003, "个人资料更新"),

    MsgDelTips(0x2001, "对方删除了一条聊天记录"),


    MsgSendMaxTips(0x9001, "对方还没有回复或添加你为我友，你可以最多发送三条消息"),
    FriendBlackTips(0x9002, "对方已将你添加至黑名单"),

    OffLineMsg(0x1101, "未接收离线消息"),


    Logout(0x5001, "退出登录")
    ;


    companion object {
        /**
         * Linear search over values(); an unknown code such as 0x9003 yields Invalid, never null.
         */
        fun get(type: Int) = IIMSystemTipType.values().find { it.type == type }
                ?: Invalid
    }
}
