/*
 * Plain holder for one conversation row's display fields, filled by one of two constructors.
 */
package com.wy.mobile.zbean

class BeanConverstaion {
    var headerImg = ""
    var nickName = ""
    var lastMsg = ""
    var lastMsgTime = ""
    var underNum = 0
    var lastMsgIsRead = false
    var type = 0
    var mute = false

    /**
     * Leaves lastMsgIsRead and mute false and type 0.
     */
    constructor(headerImg: String, nickName: String, lastMsg: String, lastMsgTime: String, underNum: Int) {
        this.headerImg = headerImg
        this.nickName = nickName
        this.lastMsg = lastMsg
        this.lastMsgTime = lastMsgTime
        this.underNum = underNum
    }

    /**
     * Sets every field, but lastMsgIsRead comes before lastMsgTime here, an argument order unlike
     * the short constructor's.
     */
    constructor(
        headerImg: String,
        nickName: String,
        lastMsg: String,
        lastMsgIsRead: Boolean,
        lastMsgTime: String,
        underNum: Int,
        type: Int,
        mute: Boolean
    ) {
        this.headerImg = headerImg
        this.nickName = nickName
        this.lastMsg = lastMsg
        this.lastMsgIsRead = lastMsgIsRead
        this.lastMsgTime = lastMsgTime
        this.underNum = underNum
        this.type = type
        this.mute = mute
    }
}
