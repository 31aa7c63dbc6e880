/*
 * Manages the current user's friends, blacklist and own profile by forwarding each request to
 * IMApiNative with IMManager's current user id; searchUser is the one call that sends no user id.
 * Read-only calls hand the caller's callback straight through. Each write call wraps the callback
 * instead. On success it tells the caller first and then, if one is set, the global IMListener
 * with an event that matches the change. Errors go only to the caller. Wrapped calls null-check
 * the caller's callback, so passing null there is allowed.
 */
package com.wy.sdk;

import com.wy.sdk.bean.IMUserProfile;
import com.wy.sdk.callback.IMCallback;
import com.wy.sdk.database.IMApiNative;

import java.util.List;

public class IMFriendManager {

    private IMFriendManager() {
    }

    /**
     * 获取好友列表
     */
    public void getFriendList(IMCallback<List<IMUserProfile>> callback) {
        // Passed straight through, so how a null callback is handled is up to the native layer.
        IMApiNative.getFriendList(IMManager.getInstance().getUserId(), callback);
    }

    /**
     * 添加好友
     *
     * @param userId 好友id
     */
    public void addFriend(String userId, IMCallback<String> callback) {
        // The friend id reported to the caller and the listener comes from the result, not from
        // the argument.
        IMApiNative.addFriend(IMManager.getInstance().getUserId(), userId, new IMCallback<String>() {
            @Override
            public void onSuccess(String friendId) {
                if (callback != null) {
                    callback.onSuccess(friendId);
                }
                if (IMManager.getInstance().getIMListener() != null) {
                    // Fires only on success and only after the caller's callback has run.
                    IMManager.getInstance().getIMListener().onAddFriend(friendId);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Failures reach only the caller; the listener is not told.
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * 删除好友
     *
     * @param userId 好友id
     */
    public void deleteFriend(String userId, IMCallback<String> callback) {
        // Wrapped like addFriend. The removed id that is reported is the one the native layer
        // returns.
        IMApiNative.deleteFriend(IMManager.getInstance().getUserId(), userId, new IMCallback<String>() {
            @Override
            public void onSuccess(String friendId) {
                if (callback != null) {
                    callback.onSuccess(friendId);
                }
                if (IMManager.getInstance().getIMListener() != null) {
                    IMManager.getInstance().getIMListener().onDeleteFriend(friendId);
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

    /**
     * 修改好友备注
     *
     * @param userId 好友id
     */
    public void updateFriendMarkup(String userId, String markup, IMCallback<IMUserProfile> callback) {
        // The updated profile from the native layer goes to the caller and then, as a profile
        // update, to the listener.
        IMApiNative.updateFriendMarkup(IMManager.getInstance().getUserId(), userId, markup, new IMCallback<IMUserProfile>() {
            @Override
            public void onSuccess(IMUserProfile friend) {
                if (callback != null) {
                    callback.onSuccess(friend);
                }
                if (IMManager.getInstance().getIMListener() != null) {
                    // The listener receives the same profile object the caller received.
                    IMManager.getInstance().getIMListener().onUpdateUserProfile(friend);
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

    /**
     * 修改用户签名
     */
    public void updateUserSignature(String signature, IMCallback<IMUserProfile> callback) {
        // Changes the current user's own signature. The listener gets the same onUpdateUserProfile
        // event that friend changes use.
        IMApiNative.updateUserSignature(IMManager.getInstance().getUserId(), signature, new IMCallback<IMUserProfile>() {
            @Override
            public void onSuccess(IMUserProfile friend) {
                if (callback != null) {
                    callback.onSuccess(friend);
                }
                if (IMManager.getInstance().getIMListener() != null) {
                    IMManager.getInstance().getIMListener().onUpdateUserProfile(friend);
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

    /**
     * 修改用户性别
     */
    public void updateUserGender(int gender, IMCallback<IMUserProfile> callback) {
        // The gender value is passed through as given, with no range check here.
        IMApiNative.updateUserGender(IMManager.getInstance().getUserId(), gender, new IMCallback<IMUserProfile>() {
            @Override
            public void onSuccess(IMUserProfile friend) {
                if (callback != null) {
                    callback.onSuccess(friend);
                }
                if (IMManager.getInstance().getIMListener() != null) {
                    IMManager.getInstance().getIMListener().onUpdateUserProfile(friend);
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

    /**
     * 修改用户头像
     */
    public void updateUserPortrait(String portrait, IMCallback<IMUserProfile> callback) {
        // The portrait string is forwarded as given. Success raises a profile update, like the
        // other profile setters.
        IMApiNative.updateUserPortrait(IMManager.getInstance().getUserId(), portrait, new IMCallback<IMUserProfile>() {
            @Override
            public void onSuccess(IMUserProfile friend) {
                if (callback != null) {
                    callback.onSuccess(friend);
                }
                if (IMManager.getInstance().getIMListener() != null) {
                    IMManager.getInstance().getIMListener().onUpdateUserProfile(friend);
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

    /**
     * 修改用户名
     */
    public void updateUserName(String name, IMCallback<IMUserProfile> callback) {
        // Forwards the new name as given. Success raises a profile update with the returned
        // profile.
        IMApiNative.updateUserName(IMManager.getInstance().getUserId(), name, new IMCallback<IMUserProfile>() {
            @Override
            public void onSuccess(IMUserProfile friend) {
                if (callback != null) {
                    callback.onSuccess(friend);
                }
                if (IMManager.getInstance().getIMListener() != null) {
                    IMManager.getInstance().getIMListener().onUpdateUserProfile(friend);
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

    /**
     * 搜索用户
     */
    public void searchUser(String key, int page, int size, final IMCallback<List<IMUserProfile>> callback) {
        // Unlike the other calls, this sends no user id: key, page and size go straight to the
        // native search.
        IMApiNative.searchUser(key, page, size, callback);
    }

    /**
     * 获取个人信息
     *
     * @param userId 用户id
     */
    public void getUser(String userId, IMCallback<IMUserProfile> callback) {
        // Sends the current user's id along with the target id, and the result reaches callback
        // unchanged.
        IMApiNative.getUser(IMManager.getInstance().getUserId(), userId, callback);
    }

    /**
     * 修改好友免打扰
     */
    public void updateFriendSilence(String friendUserId, int type, IMCallback<IMUserProfile> callback) {
        // The type value is passed through as given. Success raises a profile update with the
        // returned profile.
        IMApiNative.updateFriendSilence(IMManager.getInstance().getUserId(), friendUserId, type, new IMCallback<IMUserProfile>() {
            @Override
            public void onSuccess(IMUserProfile friend) {
                if (callback != null) {
                    callback.onSuccess(friend);
                }
                if (IMManager.getInstance().getIMListener() != null) {
                    IMManager.getInstance().getIMListener().onUpdateUserProfile(friend);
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

    /**
     * 添加或者移除黑名单
     */
    public void updateUserShield(String otherUserId, int type, IMCallback<Integer> callback) {
        // type is forwarded as given. On success the listener receives the other user's id from
        // the argument, together with the shield value the native layer returned.
        IMApiNative.updateUserShield(IMManager.getInstance().getUserId(), otherUserId, type, new IMCallback<Integer>() {
            @Override
            public void onSuccess(Integer shieldType) {
                if (callback != null) {
                    callback.onSuccess(shieldType);
                }
                if (IMManager.getInstance().getIMListener() != null) {
                    IMManager.getInstance().getIMListener().onUpdateShield(otherUserId, shieldType);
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

    /**
     * 获取黑名单列表
     */
    public void getUserBlackList(IMCallback<List<IMUserProfile>> callback) {
        // A read-only call, so no listener event is raised.
        IMApiNative.getUserBlackList(IMManager.getInstance().getUserId(), callback);
    }

    /**
     * 获取黑名单状态
     *
     * @param otherUserId 对方id
     */
    public void getUserBlackListStatus(String otherUserId, IMCallback<Integer> callback) {
        // The blacklist status arrives as an Integer through callback, and no listener event is
        // raised.
        IMApiNative.getUserBlackListStatus(IMManager.getInstance().getUserId(), otherUserId, callback);
    }

    /**
     * 注销账号
     */
    public void cancellationUser(IMCallback<Boolean> callback) {
        // Only the native call is made. IMManager's login flag and user id are left untouched
        // here.
        IMApiNative.cancellationUser(IMManager.getInstance().getUserId(), callback);
    }

    /**
     * Package-visible holder that builds the single instance on the first getInstance call; class
     * initialization makes this thread-safe.
     */
    static class Holder {
        static IMFriendManager holder = new IMFriendManager();
    }

    public static IMFriendManager getInstance() {
        return Holder.holder;
    }
}
