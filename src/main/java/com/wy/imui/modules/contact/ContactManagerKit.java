/*
 * Eagerly created singleton that asks the SDK's friendship manager for the friend list. It passes
 * the result or error unchanged to the caller's callback. Its constructor only logs.
 */
package com.wy.imui.modules.contact;

import com.wy.sdk.IIMManager;
import com.wy.sdk.common.IIMLog;
import com.wy.sdk.common.IIMValueCallBack;
import com.wy.sdk.friend.IIMUserProfile;

import java.util.List;

public class ContactManagerKit {

    private static String TAG = ContactManagerKit.class.getSimpleName();

    private static ContactManagerKit instance = new ContactManagerKit();

    public static ContactManagerKit getInstance() {
        return instance;
    }

    private void init() {
        IIMLog.i(TAG, "init");
    }

    private ContactManagerKit() {
        init();
    }

    public void loadContactList(final IIMValueCallBack callBack) {
        IIMManager.Companion.getInstance().getFriendshipManager().getFriendList(false, new IIMValueCallBack<List<IIMUserProfile>>() {
            @Override
            public void onSuccess(List<IIMUserProfile> list) {
                // The SDK's List<IIMUserProfile> goes to the untyped callback as is, and both
                // error strings are forwarded in the same order.
                callBack.onSuccess(list);
            }

            @Override
            public void onError(String s, String s1) {
                callBack.onError(s,s1);
            }
        });
    }
}
