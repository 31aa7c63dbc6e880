/*
 * Send listener with no-op hooks for upload progress, upload completion, and a message's final
 * success or failure.
 */
package com.wy.sdk.callback;

import com.wy.sdk.bean.IMMessage;

public abstract class IMSendCallback {

    public void onUploadProgress(float process, long total) {
    }

    public void onUploadSuccess(String sourceUrl, String newUrl) {
    }

    public void onSuccess(IMMessage message) {
    }

    public void onError(IMMessage message, String code, String msg) {
    }

}
