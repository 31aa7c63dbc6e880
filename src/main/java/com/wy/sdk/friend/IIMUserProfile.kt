/*
 * User profile object handed to callers. It can be built from an IIMUser, from the column values
 * of a friend row, or from explicit values, and every nullable input becomes an empty string or 0.
 * The mute state is read from and written to IIMManager.instance.friendshipManager instead of
 * being kept in this object.
 */
package com.wy.sdk.friend

import com.wy.sdk.IIMManager

/**
 * description 用户资料数据实体对象
 */
class IIMUserProfile {
    var identifier: String = ""
    var name: String = ""
    var gender: Int = 0
    var faceUrl: String = ""
    var markup: String = ""
    var signature: String = ""
    var add_time: Long = 0//0 加入时间
    /**
     * Each read calls friendshipManager.friendRemind with the identifier. Values assigned through
     * the constructors or the setter only go to the backing field.
     */
    var mute: Boolean = false
        get() {
            return IIMManager.instance.friendshipManager.friendRemind(identifier)
        }
        set(value) {
            field = value
        }
    var black: Int = 0//0 拉黑
    var lastUpdateTime: Long = 0

    constructor() {}

    /**
     * nickname becomes markup, and a null nickname or signature becomes an empty string. add_time,
     * mute and black keep their defaults.
     */
    constructor(t: IIMUser) {
        identifier = ""
        name = ""
        faceUrl = ""
        markup = ""
        signature = ""
        identifier = t.userid
        name = t.username
        markup = t.nickname ?: ""
        signature = t.signature ?: ""
        faceUrl = t.portrait
        gender = t.gender
        lastUpdateTime = t.lastUpdateTime
    }

    /**
     * Takes the columns of an IIMFriendInfoJsonBean. friend_silence 1 sets mute to true, while 0,
     * null or 2 give false. Null strings become empty and null numbers become 0.
     */
    constructor(
        friend_user_id: String?,
        friend_name: String?,
        friend_markup: String?,
        friend_signature: String?,
        friend_timestamp: Long,
        friend_portrait: String?,
        friend_silence: Int?,
        friend_shield: Int?,
        friend_gender: Int?,
        lastUpdateTime: Long?
    ) {
        identifier = friend_user_id ?: ""
        name = friend_name ?: ""
        markup = friend_markup ?: ""
        signature = friend_signature ?: ""
        add_time = friend_timestamp
        faceUrl = friend_portrait ?: ""
        mute = (friend_silence ?: 0) == 1
        black = friend_shield ?: 0
        gender = friend_gender ?: 0
        this.lastUpdateTime = lastUpdateTime ?: 0;
    }

    /**
     * mute is passed as an Int, where 1 means true. gender and lastUpdateTime stay 0.
     */
    constructor(
        identifier: String,
        name: String,
        faceUrl: String,
        markup: String,
        signature: String,
        add_time: Long,//0 加入时间
        mute: Int,
        black: Int//0 拉黑
    ) {
        this.identifier = identifier
        this.name = name
        this.faceUrl = faceUrl
        this.markup = markup
        this.signature = signature
        this.add_time = add_time
        this.mute = mute == 1
        this.black = black
    }

    /**
     * Stores the flag and passes it to friendshipManager.friendRemind for this identifier, so
     * identifier must be set first.
     */
    fun setIsMute(mute: Boolean) {
        this.mute = mute
        IIMManager.instance.friendshipManager.friendRemind(identifier, mute)
    }

    override fun toString(): String {
        return "TIMUserProfile(identifier='$identifier', name='$name', gender=$gender, faceUrl='$faceUrl', markup='$markup', signature='$signature', add_time=$add_time, mute=$mute, black=$black, lastUpdateTime=$lastUpdateTime)"
    }
}
