/*
 * Holds the SDK session (login flag, user id and sign) and the one IMListener that the other
 * managers notify. init sets up the database layer and creates the managers. login fills the
 * session that the other managers read on each call, and logout clears it once the native side
 * succeeds.
 */
package com.wy.sdk;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.wy.sdk.callback.IMCallback;
import com.wy.sdk.common.IMConfig;
import com.wy.sdk.database.IMApiNative;
import com.wy.sdk.database.IMDataBaseManager;
import com.wy.sdk.listener.IMListener;

public class IMManager {

    /**
     * 是否登录
     */
    private boolean isLogin = false;
    /**
     * 用户ID
     */
    private String userId = "";
    /**
     * 用户签名
     */
    private String userSign = "";

    /**
     * Shared event sink. Each manager checks it for null before notifying, so it may be left
     * unset.
     */
    private IMListener imListener;

    private IMManager() {

    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        return isLogin;
    }

    /**
     * 获取用户ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 获取用户签名
     */
    public String getUserSign() {
        return userSign;
    }

    public Context getContext() {
        // Returns the application context held by the utilcode Utils helper.
        return Utils.getApp();
    }

    /**
     * 获取监听
     */
    public IMListener getIMListener() {
        return imListener;
    }

    /**
     * 设置监听
     */
    public void setIMListener(IMListener listener) {
        imListener = listener;
    }

    /**
     * 初始化
     */
    public void init() {
        // The database layer is set up first. The three getInstance calls only force the managers'
        // single instances to be created now.
        IMDataBaseManager.getInstance().init();
        IMConversationManager.getInstance();
        IMFriendManager.getInstance();
        IMMessageManager.getInstance();
    }

    /**
     * 登录
     *
     * @param userId   用户id
     * @param userSign 用户签名
     */
    public void login(String userId, String userSign, IMCallback<Boolean> callback) {

        // An empty id or sign fails at once with code "-1". The callback is called without a
        // check, so it must be non-null.
        if (userId.length() == 0 || userSign.length() == 0) {
            callback.onError("-1", "login error: userId or userSign is empty");
            return;
        }

        // These are stored before the native login, so they keep their values even when login
        // fails; only isLogin is reset in that case.
        this.userId = userId;
        this.userSign = userSign;

        IMApiNative.login(Utils.getApp(), userId, userSign, new IMCallback<Boolean>() {

            @Override
            public void onSuccess(final Boolean response) {

                // Data sync runs only when IMConfig enables it, and it runs before isLogin is set
                // and the caller is told.
                if (IMConfig.isOpenAsyncData()) {
                    IMApiNative.async(userId);
                }

                isLogin = true;
                callback.onSuccess(response);
            }

            @Override
            public void onError(String code, String msg) {
                isLogin = false;
                callback.onError(code, msg);
            }
        });
    }

    /**
     * 退出登录
     */
    public void logout(IMCallback<Boolean> callback) {
        IMApiNative.logout(userId, new IMCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // State is cleared only after the native logout succeeds; on error the session
                // stays as it was.
                userId = "";
                userSign = "";
                isLogin = false;
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    static class Holder {
        static IMManager holder = new IMManager();
    }

    public static IMManager getInstance() {
        return Holder.holder;
    }


}
