/*
 * User record in server field naming, filled from an IMUserProfile; nickname is not copied and
 * stays empty, and the profile passed in must be non-null.
 */
package com.wy.sdk.bean;

public class IMUserInfoJsonBean {

    public String userid    = "";
    public String username  = "";
    public String nickname  = "";       //昵称
    public int    gender    = 0;
    public String portrait  = "";
    public String signature = "";

    public IMUserInfoJsonBean(IMUserProfile user) {
        userid = user.getUserId();
        username = user.getUserName();
        portrait = user.getPortrait();
        signature = user.getSignature();
        gender = user.getGender();
    }
}
