/*
 * Room entity for one friend of the login user, stored in im_friend_profile. It can be built from
 * an IIMUser. IIMUserProfile maps its columns into a profile and turns null values into defaults.
 */
package com.wy.sdk.friend

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Unique on userId and friend_user_id, so a REPLACE insert for the same friend overwrites the old
 * row.
 */
@Entity(tableName = "im_friend_profile", indices = [Index(value = ["userId", "friend_user_id"], unique = true)])
class IIMFriendInfoJsonBean() {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "userId")
    var userId: String = ""

    @ColumnInfo(name = "friend_user_id")
    var friend_user_id: String? = ""

    @ColumnInfo(name = "friend_name")
    var friend_name: String? = ""

    @ColumnInfo(name = "friend_portrait")
    var friend_portrait: String? = ""

    @ColumnInfo(name = "friend_markup")
    var friend_markup: String? = ""

    /**
     * The IIMUser constructor leaves this at 0. IIMUserProfile exposes it as add_time.
     */
    @ColumnInfo(name = "friend_timestamp")
    var friend_timestamp: Long = 0

    @ColumnInfo(name = "friend_signature")
    var friend_signature: String? = ""

    @ColumnInfo(name = "friend_gender")
    var friend_gender: Int? = 0

    /**
     * IIMUserProfile treats 1 as mute. Every other value, or null, means not muted.
     */
    @ColumnInfo(name = "friend_silence")
    var friend_silence: Int? = 0 //0 消息提醒

    @ColumnInfo(name = "friend_shield")
    var friend_shield: Int? = 0//0 拉黑

    /**
     * Defaults to the time the bean was created.
     */
    @ColumnInfo(name = "lastUpdateTime")
    var lastUpdateTime: Long? = System.currentTimeMillis()

    /**
     * Copies only the public profile fields. userId stays empty, and markup, timestamp, silence
     * and shield keep their defaults, so userId must be set before saving for the login user's
     * queries to find the row.
     */
    constructor(t: IIMUser) : this() {
        friend_user_id = t.userid
        friend_name = t.username
        friend_portrait = t.portrait
        friend_signature = t.signature
        lastUpdateTime = System.currentTimeMillis()
        friend_gender = t.gender
    }

    override fun toString(): String {
        return "TIMFriendInfoJsonBean(id=$id, userId='$userId', friend_user_id=$friend_user_id, friend_name=$friend_name, friend_portrait=$friend_portrait, friend_markup=$friend_markup, friend_timestamp=$friend_timestamp, friend_signature=$friend_signature, friend_gender=$friend_gender, friend_silence=$friend_silence, friend_shield=$friend_shield, lastUpdateTime=$lastUpdateTime)"
    }
}
