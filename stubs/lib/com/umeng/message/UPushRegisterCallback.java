// Stand-in for the vendor push SDK (not served by any registry): the registration result.
package com.umeng.message;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
