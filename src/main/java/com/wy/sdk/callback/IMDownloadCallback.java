/*
 * Download listener: progress with total size, the finished file, or an error code and message.
 */
package com.wy.sdk.callback;

import java.io.File;

public interface IMDownloadCallback {

    void onProgress(float progress, long total);

    void onSuccess(File destFile);

    void onError(String code, String msg);

}
