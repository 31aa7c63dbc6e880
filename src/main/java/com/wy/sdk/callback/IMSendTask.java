/*
 * Drives one outgoing chat message from local storage through optional media upload to a socket
 * frame, then waits for an acknowledgement. send() fills in the sender, conversation, a unique
 * uuid and the sender profile. It then runs task on an IO thread, which allocates a sequence
 * number and message id, stores the message, finds or creates its conversation and uploads any
 * image, video or audio file. When task succeeds, trueSend writes the frame and arms taskAck as a
 * three-second timeout. onSendSuccess or onSendError cancels that timer and records the final
 * status, and every failure path ends in onSendError.
 */
package com.wy.sdk.callback;

import com.google.gson.Gson;
import com.calravio.core.okhttp.OkHttpUtils;
import com.calravio.core.socket.SocketManager;
import com.calravio.core.socket.SocketProtocol;
import com.blankj.utilcode.util.ThreadUtils;
import com.wy.sdk.IMManager;
import com.wy.sdk.bean.IMConversation;
import com.wy.sdk.bean.IMElementAudio;
import com.wy.sdk.bean.IMElementCustom;
import com.wy.sdk.bean.IMElementImage;
import com.wy.sdk.bean.IMElementText;
import com.wy.sdk.bean.IMElementType;
import com.wy.sdk.bean.IMElementVideo;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.bean.IMMessageStatus;
import com.wy.sdk.bean.IMUserProfile;
import com.wy.sdk.database.IMApiNative;
import com.wy.sdk.database.IMDataMessage;
import com.wy.sdk.database.IMDataSeq;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

import okio.ByteString;

import org.json.JSONObject;

public abstract class IMSendTask {

    private IMMessage message;
    /**
     * Notified with true from onSendError so the owner knows this task has ended; cleared by
     * cancel().
     */
    private IMCallback<Boolean> taskCallback;
    /**
     * Filled in by task with the stored or newly created conversation, holding this message as its
     * latest.
     */
    private IMConversation conversation;
    private String conversationId;
    /**
     * Used only when the conversation does not exist yet and has to be created.
     */
    private int conversationType = 0;
    /**
     * Allocated in task; encodeMessage writes it into the frame, so it must be set before trueSend
     * runs.
     */
    private long seq;

    /**
     * Kept so that cancel() can stop an ffmpeg transcode that is still running.
     */
    private IMCompressTask compressTask;
    /**
     * Results are posted to the UI thread; may be null.
     */
    private IMSendCallback callback;

    public IMSendTask(String conversationId, int conversationType, IMMessage message, IMSendCallback callback) {
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.message = message;
        this.callback = callback;
    }

    public long getSeq() {
        return seq;
    }

    public IMMessage getMessage() {
        return message;
    }

    public IMSendCallback getCallback() {
        return callback;
    }

    public IMConversation getConversation() {
        return conversation;
    }

    public void setTaskCallback(IMCallback<Boolean> taskCallback) {
        this.taskCallback = taskCallback;
    }

    /**
     * On a successful write this only starts the ack timer; success is reported later by
     * onSendSuccess. It returns false after reporting any encode or write failure.
     */
    private boolean trueSend() {

        byte[] temp = encodeMessage(message);
        if (temp == null) {
            onSendError("-1", "send error: encode message failed");
            return false;
        }

        boolean res = SocketManager.getInstance().send(ByteString.of(temp));

        if (!res) {
            onSendError("-1", "send error");
        } else {
            ThreadUtils.executeByIoWithDelay(taskAck, 3000, TimeUnit.MILLISECONDS);// 发送超时
        }

        return res;
    }

    /**
     * Ack timeout: the background step does nothing, and its completion after the 3000 ms delay
     * reports an ack time out unless onSendSuccess or onSendError has cancelled it first.
     */
    ThreadUtils.SimpleTask<Boolean> taskAck = new ThreadUtils.SimpleTask<Boolean>() {
        @Override
        public Boolean doInBackground() throws Throwable {
            return false;
        }

        @Override
        public void onSuccess(Boolean result) {
            onSendError("-1", "send error: ack time out");
        }
    };

    /**
     * Preparation step run on an IO thread by send(); any exception thrown here, including from
     * upload(), reaches onFail and becomes a send error.
     */
    ThreadUtils.SimpleTask<Boolean> task = new ThreadUtils.SimpleTask<Boolean>() {

        @Override
        public Boolean doInBackground() throws Throwable {
            IMDataSeq seqRecord = IMApiNative.getSeq(IMManager.getInstance().getUserId(), message.getConversationId());
            // The seq must exist before the message id, because the id is derived from user,
            // conversation and seq.
            Objects.requireNonNull(seqRecord, "seq is null");

            seq = seqRecord.seq;

            String msgId = IMApiNative.encodeMessageId(IMManager.getInstance().getUserId(), message.getConversationId(), seq);
            if (msgId == null || msgId.length() == 0) {
                throw new NullPointerException("msgId is null or empty");
            }

            message.setMsgId(msgId);

            // The message is stored before any upload, so it exists locally with SEND_ING status
            // even if the upload later fails.
            IMApiNative.addNewMessage2(IMManager.getInstance().getUserId(), message);

            IMConversation result = IMApiNative.getConversation2(IMManager.getInstance().getUserId(), message.getConversationId());
            if (result == null) {
                result = IMApiNative.addConversation2(IMManager.getInstance().getUserId(), message.getConversationId(), conversationType);
            }

            // The conversation must carry an id and a latest message, or the send is aborted.
            if (result == null || result.getId() == null || result.getId().length() == 0 || result.getMessage() == null) {
                throw new IllegalStateException("send error , IMConversation or IMConversation.getId() or  result.getMessage() is empty");
            }

            conversation = result;
            conversation.setMessage(message);

            // 图片(3)、视频(5)、语音(4)消息需要先上传文件
            boolean needUpload = message.getElement().getType() == IMElementType.IMAGE
                    || message.getElement().getType() == IMElementType.VIDEO
                    || message.getElement().getType() == IMElementType.AUDIO;
            if (needUpload) {
                upload();
            }

            return true;
        }

        @Override
        public void onSuccess(Boolean result) {
            // Reached only when every preparation step, upload included, succeeded.
            trueSend();
        }

        @Override
        public void onFail(Throwable t) {
            super.onFail(t);
            onSendError("-1", t.getMessage());
        }
    };

    /**
     * Hook called with the message uuid once send() has finished its synchronous setup and before
     * the IO work starts; empty here.
     */
    public void onPerSendSuccess(String msgUuid) {

    }

    /**
     * Expects the server timestamp as a decimal string; a non-numeric value throws
     * NumberFormatException after the timer is cancelled but before anything is persisted.
     */
    public void onSendSuccess(String timestamp) {
        ThreadUtils.cancel(taskAck);
        message.setStatus(IMMessageStatus.SEND_SUCCESS);
        message.setTimestamp(Long.parseLong(timestamp));

        IMApiNative.updatesStatus(IMManager.getInstance().getUserId(), message.getMsgId(), message.getStatus(), message.getTimestamp());
        if (callback != null) ThreadUtils.runOnUiThread(() -> callback.onSuccess(message));
    }

    /**
     * Stops the ack timer and stores SEND_ERROR with the current timestamp. The true passed to
     * taskCallback only marks the task as finished.
     */
    public void onSendError(String code, String msg) {
        ThreadUtils.cancel(taskAck);
        message.setStatus(IMMessageStatus.SEND_ERROR);

        IMApiNative.updatesStatus(IMManager.getInstance().getUserId(), message.getMsgId(), message.getStatus(), message.getTimestamp());
        if (callback != null) ThreadUtils.runOnUiThread(() -> callback.onError(message, code, msg));

        if (taskCallback != null) {
            taskCallback.onSuccess(true);
        }
    }

    // 上传文件
    private void upload() throws Exception {
        String fileName = "";

        // An empty path means the media element has no file, and the send fails.
        if (getPath().length() == 0) {
            throw new IllegalArgumentException("send error element path is null");
        }

        // A path that does not start with / is taken as already uploaded and written back as is,
        // skipping compression and the HTTP call.
        if (!getPath().startsWith("/")) {
            onUploadSuccess(getPath());
            return;
        }

        //压缩文件
        if (message.getElement().getType() == IMElementType.IMAGE) {
            compressTask = new IMCompressTask(getPath());
            fileName = compressTask.image().getAbsolutePath();
        } else if (message.getElement().getType() == IMElementType.VIDEO) {
            compressTask = new IMCompressTask(getPath());
            fileName = compressTask.video().getAbsolutePath();
        } else if (message.getElement().getType() == IMElementType.AUDIO) {
            // Audio files are uploaded without compression.
            fileName = getPath();
        }

        // The endpoint depends on the element type, e.g. an image goes to <api>/api/images.
        String url = IMApiNative.getApi() + "/api/";
        if (message.getElement().getType() == IMElementType.IMAGE) {
            url += "images";
        } else if (message.getElement().getType() == IMElementType.VIDEO) {
            url += "videos";
        } else if (message.getElement().getType() == IMElementType.AUDIO) {
            url += "audios";
        }

        File file = new File(fileName);
        Map<String, Object> params = new HashMap<>();
        params.put("path", "/chat/private");
        params.put("location", "jiangyou");
        params.put("userid", message.getSender());

        // Synchronous multipart POST on the current IO thread, sending the file under the field
        // files along with the API version header.
        Response response = OkHttpUtils.post().addHeader("WS-Version", IMApiNative.IM_API_VERSION)
                .url(url)
                .addFile("files", file.getName(), file)
                .params(params)
                .build()
                .execute();
        // The server's file_path.filename becomes the element's new path; a missing key throws
        // JSONException and fails the send.
        JSONObject result = new JSONObject(response.body().string());
        JSONObject sourceUrl = result.getJSONObject("file_path");

        onUploadSuccess(sourceUrl.getString("filename"));
    }

    /**
     * Returns the file path of an image, video or audio element, or an empty string for any other
     * element type.
     */
    protected String getPath() {
        String fileName = "";
        if (message.getElement().getType() == IMElementType.IMAGE) {
            fileName = ((IMElementImage) message.getElement()).getPath();
        }
        if (message.getElement().getType() == IMElementType.VIDEO) {
            fileName = ((IMElementVideo) message.getElement()).getPath();
        }
        if (message.getElement().getType() == IMElementType.AUDIO) {
            fileName = ((IMElementAudio) message.getElement()).getPath();
        }

        return fileName;
    }

    /**
     * Replaces the local path with the uploaded location and persists the updated message, so the
     * stored record matches what will be sent.
     */
    void onUploadSuccess(String sourceUrl) {
        switch (message.getElement().getType()) {
            case IMElementType.IMAGE:
                ((IMElementImage) message.getElement()).setPath(sourceUrl);
                break;
            case IMElementType.VIDEO:
                ((IMElementVideo) message.getElement()).setPath(sourceUrl);
                break;
            case IMElementType.AUDIO:
                ((IMElementAudio) message.getElement()).setPath(sourceUrl);
                break;
        }

        IMDataMessage messageRecord = new IMDataMessage(message);
        IMApiNative.updateMessage(IMManager.getInstance().getUserId(), messageRecord);
    }

    /**
     * Entry point. The uuid is the sender plus a random UUID, e.g. u1_<uuid>. If the sender's
     * profile is not found locally, the send fails before anything is queued on the IO thread.
     */
    public void send() {
        message.setStatus(IMMessageStatus.SEND_ING);
        message.setSender(IMManager.getInstance().getUserId());
        message.setConversationId(conversationId);
        message.setMsgUuid(message.getSender() + "_" + UUID.randomUUID());

        IMUserProfile userProfile = IMApiNative.getUser2(IMManager.getInstance().getUserId(), message.getSender());
        if (userProfile == null) {
            onSendError("-1", "send error: user profile not find");
            return;
        }
        message.setUserName(userProfile.getUserName());
        message.setPortrait(userProfile.getPortrait());

        onPerSendSuccess(message.getMsgUuid());
        ThreadUtils.executeByIo(task);
    }

    /**
     * Builds the socket frame in a fixed field order: type 1, sender id, conversation id, seq,
     * timestamp, message type, element type and body. Any exception yields null, which trueSend
     * reports as an encode failure.
     */
    byte[] encodeMessage(IMMessage message) {
        try {
            JSONObject json = null;

            String body = "";

            // Text and custom JSON send their raw text. Media elements are serialized by Gson with
            // an added type tag, audio being tagged sound. Any other element type sends an empty
            // body.
            switch (message.getElement().getType()) {
                case IMElementType.TEXT:
                    body = ((IMElementText) message.getElement()).getText();
                    break;
                case IMElementType.IMAGE:
                case IMElementType.VIDEO:
                case IMElementType.AUDIO:
                    json = new JSONObject(new Gson().toJson(message.getElement()));

                    if (message.getElement().getType() == IMElementType.IMAGE)
                        json.put("type", "image");
                    else if (message.getElement().getType() == IMElementType.VIDEO)
                        json.put("type", "video");
                    else if (message.getElement().getType() == IMElementType.AUDIO)
                        json.put("type", "sound");

                    body = json.toString();
                    break;
                case IMElementType.JSON_OBJECT:
                    body = ((IMElementCustom) message.getElement()).getText();
                    break;
            }

            SocketProtocol res = new SocketProtocol.ProtocolBuilder()
                    .appendType(1)
                    .appendId(message.getSender())
                    .appendId(message.getConversationId())
                    .appendLong(seq)
                    .appendTimeStamp(message.getTimestamp())
                    .appendType(message.getMsgType())
                    .appendType(message.getElement().getType())
                    .appendBody(body)
                    .build();

            return res.toBytes();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stops compression and both pending tasks and drops taskCallback, so no later error reaches
     * the owner; it then clears task and taskAck.
     */
    public void cancel() {
        if (compressTask != null) {
            compressTask.stop();
        }

        ThreadUtils.cancel(task);
        ThreadUtils.cancel(taskAck);

        taskCallback = null;
        task = null;
        taskAck = null;
    }
}
