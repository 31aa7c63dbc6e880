// Stand-in for the vendor push SDK (not served by any registry): a plain stand-in. No push
// service can be reached here, so a registration always fails and no device token is issued.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static void setup(Context context, String appkey, String secret) {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        callback.onFailure("-1", "push service not available");
    }
}
