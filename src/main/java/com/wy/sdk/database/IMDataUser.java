/*
 * Stored chat user profile, built from either a friend JSON bean or a user info JSON bean. Each
 * constructor stamps updateTime with the current clock. Equality and hashing use userId alone, so
 * two rows with the same id but different names count as one in sets and maps.
 */
package com.wy.sdk.database;

import com.wy.sdk.bean.IMFriendInfoJsonBean;
import com.wy.sdk.bean.IMUserInfoJsonBean;

import java.util.Objects;

/**
 * 聊天用户数据表
 */
public class IMDataUser {
    public int id = 0;                  //表数据id,自动生成
    public String userId = "";          //用户id
    public String userName = "";        //用户呢称
    public int gender = 0;              //性别
    public String portrait = "";        //用户头像链接
    public String signature = "";       //用户个性签名
    public int shield = 0;              //屏蔽消息:默认不屏蔽
    /**
     * Defaults to construction time, so even the no-arg constructor gets a current stamp.
     */
    public long updateTime = System.currentTimeMillis();

    public IMDataUser() {
    }

    public IMDataUser(IMFriendInfoJsonBean friendInfoJson) {
        this.userId = friendInfoJson.friend_user_id;
        this.userName = friendInfoJson.friend_name;
        this.gender = friendInfoJson.friend_gender;
        this.portrait = friendInfoJson.friend_portrait;
        this.signature = friendInfoJson.friend_signature;
        this.shield = friendInfoJson.friend_shield;
        this.updateTime = System.currentTimeMillis();
    }

    /**
     * shield is not copied here and keeps its default of 0, meaning not shielded.
     */
    public IMDataUser(IMUserInfoJsonBean user) {
        this.userId = user.userid;
        this.userName = user.username;
        this.signature = user.signature;
        this.portrait = user.portrait;
        this.gender = user.gender;
        this.updateTime = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IMDataUser imData = (IMDataUser) o;
        // Objects.equals also treats two null userIds as equal.
        return Objects.equals(userId, imData.userId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping hash-based collections
        // consistent.
        return Objects.hash(userId);
    }

    @Override
    public String toString() {
        // shield is left out of this text.
        return "IMDataUser{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", gender=" + gender +
                ", portrait='" + portrait + '\'' +
                ", signature='" + signature + '\'' +
                ", updateTime=" + updateTime +
                '}';
    }
}
