/*
 * Friend record in server field naming; IMUserProfile's constructor copies every field except
 * friend_timestamp into a profile.
 */
package com.wy.sdk.bean;

public class IMFriendInfoJsonBean {

    public String friend_user_id   = "";
    public String friend_name      = "";
    public String friend_portrait  = "";
    public String friend_markup    = "";
    public long   friend_timestamp = 0;
    public String friend_signature = "";
    public int    friend_gender    = 0;
    public int    friend_silence   = 0;
    public int    friend_shield    = 0;
}
