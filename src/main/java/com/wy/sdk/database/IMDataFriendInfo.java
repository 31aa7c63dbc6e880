/*
 * Holds one row of im_friend_info per user and friend pair, filled either by Room or from a
 * friend-info JSON bean. Two objects are equal when that pair is equal, which matches the table's
 * unique index.
 */
package com.wy.sdk.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.wy.sdk.bean.IMFriendInfoJsonBean;

import java.util.Objects;

/**
 * 好友信息
 * */
@Entity(tableName = "im_friend_info",
        indices = {@Index(value = {"userId", "friendUserId"}, unique = true)})
public class IMDataFriendInfo {

    // Left at 0 so that Room assigns a new key on insert.
    @PrimaryKey(autoGenerate = true)
    public int id = 0;
    // 当前用户id
    public String userId = "";
    // 好友用户id
    public String friendUserId = "";
    // 备注昵称
    public String markup = "";
    // 是否屏蔽好友消息
    public int silence = 0;
    // 变更时间戳
    public long timestamp = 0;

    public IMDataFriendInfo(){}

    @Ignore
    public IMDataFriendInfo(String userId, IMFriendInfoJsonBean friendInfoJsonBean){
        this.userId = userId;
        friendUserId = friendInfoJsonBean.friend_user_id;
        markup = friendInfoJsonBean.friend_markup;
        silence = friendInfoJsonBean.friend_silence;
        timestamp = friendInfoJsonBean.friend_timestamp;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        IMDataFriendInfo that = (IMDataFriendInfo) object;
        return Objects.equals(userId, that.userId) && Objects.equals(friendUserId, that.friendUserId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, friendUserId);
    }

    @NonNull
    @Override
    public String toString() {
        return "IMDataFriendInfo{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", friendUserId='" + friendUserId + '\'' +
                ", markup='" + markup + '\'' +
                ", silence=" + silence +
                ", timestamp=" + timestamp +
                '}';
    }

}
