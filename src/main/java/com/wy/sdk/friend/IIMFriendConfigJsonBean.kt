/*
 * Room entity holding one per-friend setting of the login user. Type 0 is message reminding. Each
 * new bean is bound to whoever is logged in when it is created.
 */
package com.wy.sdk.friend

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.wy.sdk.IIMManager

/**
 * The index is not unique, so several rows for the same friend can exist. IIMDaoFriendConfig reads
 * the newest one.
 */
@Entity(tableName = "im_friend_config", indices = [Index(value = ["userId", "friend_user_id"], unique = false)])
class IIMFriendConfigJsonBean(friend_user_id: String, value: Int) {
    /**
     * Left at 0 so Room assigns a fresh id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "userId")
    var userId: String = ""

    @ColumnInfo(name = "friend_user_id")
    var friend_user_id = ""

    @ColumnInfo(name = "type")
    var type = 0//0 消息提醒

    @ColumnInfo(name = "value")
    var value = 0

    /**
     * userId is taken from IIMManager.instance.loginUser when the bean is built. type is always
     * set to 0.
     */
    init {
        userId = IIMManager.instance.loginUser
        this.friend_user_id = friend_user_id
        type = 0
        this.value = value
    }
}
