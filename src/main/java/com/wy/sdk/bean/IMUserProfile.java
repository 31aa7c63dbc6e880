/*
 * Holds one user's profile and friend settings, built from a friend or user JSON bean or filled
 * through setters. Identity is the user id alone: equals and hashCode ignore every other field,
 * while isDifferent separately reports a change of name or portrait. getShowName picks the display
 * label from the remark, the name and the id.
 */
package com.wy.sdk.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class IMUserProfile {

    /** 用户id */
    @NonNull
    private String userId      = "";
    /** 用户昵称 */
    @Nullable
    private String userName    = "";
    /** 性别 */
    private int    gender      = 0;
    /** 用户头像 */
    @Nullable
    private String portrait    = "";
    /** 用户备注 */
    @Nullable
    private String markup      = "";
    /** 用户签名 */
    @Nullable
    private String signature   = "";
    /** 消息免打扰 */
    @Nullable
    private Integer silence       = 0;
    /** 黑名单 */
    @Nullable
    private Integer shield        = 0;
    /** 是否是好友 */
    private boolean isFriend      = false;
    /** 新增好友的时间 */
    @Nullable
    private Long addTime          = 0L;
    /** 更新用户资料的时间 */
    private long updateTime    = 0L;

    /** 空构造方法 */
    public IMUserProfile() {
    }

    public IMUserProfile(IMFriendInfoJsonBean user) {
        userId = user.friend_user_id;
        userName = user.friend_name;
        gender = user.friend_gender;
        portrait = user.friend_portrait;
        markup = user.friend_markup;
        signature = user.friend_signature;
        // The bean's ints are boxed into the Integer fields, so these fields are never null on
        // this path.
        silence = user.friend_silence;
        shield = user.friend_shield;
        // Both bean constructors stamp updateTime with wall-clock milliseconds at creation;
        // addTime and isFriend keep their defaults.
        updateTime = System.currentTimeMillis();
    }

    public IMUserProfile(IMUserInfoJsonBean user) {
        // markup, silence, shield and addTime keep their defaults because this bean has no such
        // fields.
        userId = user.userid;
        userName = user.username;
        signature = user.signature;
        portrait = user.portrait;
        gender = user.gender;
        updateTime = System.currentTimeMillis();
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @Nullable
    public String getUserName() {
        return userName;
    }

    public void setUserName(@Nullable String userName) {
        this.userName = userName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Nullable
    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(@Nullable String portrait) {
        this.portrait = portrait;
    }

    @Nullable
    public String getMarkup() {
        return markup;
    }

    public void setMarkup(@Nullable String markup) {
        // Null becomes an empty string here; getShowName treats empty and null alike.
        this.markup = markup == null ? "" : markup;
    }

    @Nullable
    public String getSignature() {
        return signature;
    }

    public void setSignature(@Nullable String signature) {
        this.signature = signature == null ? "" : signature;
    }

    public int getSilence() {
        // This unboxes the Integer; the setters and constructors shown never store null, so it
        // does not throw on those paths.
        return silence;
    }

    public void setSilence(@Nullable Integer silence) {
        this.silence = silence == null ? 0 : silence;
    }

    public int getShield() {
        return shield;
    }

    public void setShield(@Nullable Integer shield) {
        this.shield = shield == null ? 0 : shield;
    }


    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public long getAddTime() {
        // setAddTime maps null to 0, so this unboxing does not fail.
        return addTime;
    }

    public void setAddTime(@Nullable Long addTime) {
        this.addTime = addTime == null ? 0 : addTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }


    public String getShowName() {
        // Later checks override earlier ones, so the remark beats the name and the name beats the
        // id: id "u1", name "Ann" and remark "" give "Ann", and remark "Boss" gives "Boss".
        String name = userId;
        if (userName != null && userName.length() > 0) {
            name = userName;
        }
        if (markup != null && markup.length() > 0) {
            name = markup;
        }
        return name;
    }


    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain profile.
        if (o == null || getClass() != o.getClass()) return false;
        IMUserProfile that = (IMUserProfile) o;
        // Only userId counts, which keeps equals consistent with hashCode for use in sets and
        // maps.
        return Objects.equals(userId, that.userId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId);
    }


    public boolean isDifferent(@NonNull IMUserProfile user) {
        // True when the name or the portrait differs; null equals null, so two null names count as
        // the same.
        return !Objects.equals(userName, user.userName) || !Objects.equals(portrait, user.portrait);
    }
}
