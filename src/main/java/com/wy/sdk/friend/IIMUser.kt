/*
 * Room entity for a user's profile, with one row per userid. It can be built from an
 * IIMUserProfile, and IIMDaoUserProfile edits its columns one at a time.
 */
package com.wy.sdk.friend

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on userid makes a REPLACE insert overwrite the stored profile.
 */
@Entity(tableName = "im_user_profile", indices = [Index(value = ["userid"], unique = true)])
class IIMUser {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "userid")
    var userid: String = ""

    @ColumnInfo(name = "nickname")
    var nickname: String? = null

    @ColumnInfo(name = "username")
    var username: String = ""

    @ColumnInfo(name = "portrait")
    var portrait: String = ""

    @ColumnInfo(name = "signature")
    var signature: String? = null

    @ColumnInfo(name = "gender")
    var gender: Int = 0

    @ColumnInfo(name = "lastUpdateTime")
    var lastUpdateTime: Long = System.currentTimeMillis()

    constructor()
    /**
     * nickname is not copied from markup. lastUpdateTime keeps its creation-time default.
     */
    constructor(t: IIMUserProfile) : this() {
        userid = t.identifier
        username = t.name
        portrait = t.faceUrl
        signature = t.signature
        gender = t.gender
    }
}
