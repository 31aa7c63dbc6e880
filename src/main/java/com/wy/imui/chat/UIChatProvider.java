/*
 * Forwards chat operations to the IMMessageManager singleton, and most methods pass their
 * arguments straight through. getMessageList tries the local store first. It falls back to the
 * network when the local page is empty or fails, and reverses whichever page arrives before
 * handing it on. download handles only image and video messages. It returns a file already stored
 * under the media uuid in the public download directory, and otherwise asks the SDK to fetch into
 * that directory.
 */
package com.wy.imui.chat;

import com.calravio.core.CoreConstants;
import com.blankj.utilcode.util.FileUtils;
import com.wy.sdk.IMMessageManager;
import com.wy.sdk.bean.IMElementType;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.callback.IMCallback;
import com.wy.sdk.callback.IMDownloadCallback;
import com.wy.sdk.callback.IMSendCallback;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class UIChatProvider {

    public void sendMessage(String id, int type, IMMessage message, IMSendCallback callback) {
        IMMessageManager.getInstance().send(id, type, message, callback);
    }

    /**
     * The same anchor message and page size go to both the local and the network lookup.
     */
    public void getMessageList(String id, IMMessage message, int pageSize, IMCallback<List<IMMessage>> callback) {

        // A network page is stored, then read back like a local one, so both are reversed alike.
        IMCallback<List<IMMessage>> reversed = new IMCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> data) {
                // The SDK's list is reversed in place before it is passed on; for example [c, b,
                // a] becomes [a, b, c].
                Collections.reverse(data);
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }
        };
        IMMessageManager.getInstance().getList(id, message, pageSize, new IMCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> data) {
                // An empty local page, or a local error, falls back to the network.
                if(data.size() == 0) {
                    IMMessageManager.getInstance().getMessageListFromNet(id, message, pageSize, reversed);
                } else {
                    reversed.onSuccess(data);
                }
            }

            @Override
            public void onError(String code, String error) {
                IMMessageManager.getInstance().getMessageListFromNet(id, message, pageSize, reversed);
            }
        });

    }

    public void deleteMessage(IMMessage message, IMCallback<String> callback) {
        IMMessageManager.getInstance().delete(message, callback);
    }

    public void clearMessage(String id, IMCallback<Boolean> callback) {
        IMMessageManager.getInstance().deleteByConversation(id, callback);
    }

    public void reportRead(String id, IMCallback<Boolean> callback) {
        IMMessageManager.getInstance().reportRead(id, callback);
    }

    public void download(IMMessage message, IMDownloadCallback callback) {
        // For any element type other than IMAGE or VIDEO, the method returns without calling the
        // callback at all.
        if(message.getElement().getType() == IMElementType.IMAGE || message.getElement().getType() == IMElementType.VIDEO) {
            File file = null;
            String path = CoreConstants.DIRECTORY_DOWNLOAD_PUBLIC;
            // If the directory is missing, the error is reported with code "-1" and no download is
            // attempted.
            if (!FileUtils.isFileExists(path)) {
                callback.onError("-1", "file directory not exists: " + path);
                return;
            }
            if (!message.getMedUuid().isEmpty()) {
                // The cached path is the directory string followed directly by the media uuid. An
                // empty uuid skips the cache check and goes straight to the SDK.
                file = new File(path + message.getMedUuid());
            }
            if (file != null && file.exists()) {
                callback.onSuccess(file);
                return;
            }
            // The SDK downloads into the same directory. Success, progress and error are forwarded
            // unchanged.
            IMMessageManager.getInstance().download(message, path, new IMDownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    callback.onSuccess(file);
                }

                @Override
                public void onProgress(float progress, long total) {
                    callback.onProgress(progress, total);
                }

                @Override
                public void onError(String code, String error) {
                    callback.onError(code, error);
                }
            });
        }
    }

}
