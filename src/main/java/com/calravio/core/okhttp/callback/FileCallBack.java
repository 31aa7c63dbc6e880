/*
 * Streams the response body into destFileDir/destFileName on the network thread and returns that
 * File, which onResponse then receives. Progress is posted to onProgress on the main thread after
 * every chunk. The stream and file are closed when copying ends or fails.
 */
package com.calravio.core.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Saves the response body as destFileDir/destFileName, reporting progress on the main thread.
 */
public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;
    private final Handler main = new Handler(Looper.getMainLooper());

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        // contentLength is -1 when the server sends no length, and the progress below then stays
        // 0.
        final long total = response.body().contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            // mkdirs creates missing parent folders too; its result is not checked, so a failure
            // shows up as an exception from FileOutputStream.
            dir.mkdirs();
        }
        // An existing file with this name is overwritten.
        File file = new File(dir, destFileName);
        byte[] buf = new byte[8192];
        long sum = 0;
        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Example: a 16384-byte body read in two 8192-byte chunks reports 0.5 and then
                // 1.0.
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                // progress is final and copied per chunk, so each posted Runnable reports its own
                // value and not a later one.
                main.post(() -> onProgress(progress, total, id));
            }
            fos.flush();
        }
        return file;
    }
}
