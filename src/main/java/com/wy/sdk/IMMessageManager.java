/*
 * Builds outgoing messages, then sends, deletes and queries them for the logged-in user. The build
 * methods create an IMMessage in the sending state with a fresh UUID as its id. send checks the
 * target and hands the message to IMApiNative inside an IMSendTask, whose hooks report each stage
 * to the global IMListener. Deletes and read reports read the affected conversation again after
 * success so the listener can refresh it, and only then call the caller back. Most native calls
 * carry IMManager's current user id.
 */
package com.wy.sdk;

import com.wy.sdk.bean.IMConversation;
import com.wy.sdk.bean.IMElementAudio;
import com.wy.sdk.bean.IMElementCustom;
import com.wy.sdk.bean.IMElementImage;
import com.wy.sdk.bean.IMElementText;
import com.wy.sdk.bean.IMElementType;
import com.wy.sdk.bean.IMElementVideo;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.bean.IMMessageStatus;
import com.wy.sdk.callback.IMCallback;
import com.wy.sdk.callback.IMDownloadCallback;
import com.wy.sdk.callback.IMSendCallback;
import com.wy.sdk.callback.IMSendTask;
import com.wy.sdk.common.IMConfig;
import com.wy.sdk.database.IMApiNative;

import java.util.List;
import java.util.UUID;

public class IMMessageManager {

    private IMMessageManager() {
    }

    /**
     * 发送消息
     *
     * @param conversationId   会话id
     * @param conversationType 会话类型
     * @param message          消息内容
     * @param callback         发送回调
     */
    public void send(String conversationId, int conversationType, IMMessage message, IMSendCallback callback) {

        // A failed check marks the message SEND_ERROR and calls onError with code "-1", without
        // any native call. The callback must be non-null on these paths.
        if (conversationId.length() == 0) {
            message.setStatus(IMMessageStatus.SEND_ERROR);
            callback.onError(message, "-1", "conversationId is empty");
            return;
        }

        // A conversationType of 0 is treated as invalid; any other value is passed through.
        if (conversationType == 0) {
            message.setStatus(IMMessageStatus.SEND_ERROR);
            callback.onError(message, "-1", "conversationType is INVALID");
            return;
        }

        IMApiNative.send(new IMSendTask(conversationId, conversationType, message, callback) {

            @Override
            public void onPerSendSuccess(String msgId) {
                // Each hook calls super first, so IMSendTask's own handling runs before the
                // listener is notified.
                super.onPerSendSuccess(msgId);
                if (IMManager.getInstance().getIMListener() != null) {
                    // Announces the task's message as new at the pre-send success stage, before
                    // either of the final outcome hooks.
                    IMManager.getInstance().getIMListener().onNewMessage(getMessage());
                }
            }

            @Override
            public void onSendSuccess(String msgId) {
                super.onSendSuccess(msgId);
                if (IMManager.getInstance().getIMListener() != null) {

                    // Success and error notify the same way: first the conversation, only when the
                    // task has one, then the message itself.
                    if (getConversation() != null) {
                        IMManager.getInstance().getIMListener().onUpdateConversation(getConversation());
                    }

                    IMManager.getInstance().getIMListener().onUpdateMessage(getMessage());
                }
            }

            @Override
            public void onSendError(String code, String error) {
                super.onSendError(code, error);
                if (IMManager.getInstance().getIMListener() != null) {
                    if (getConversation() != null) {
                        IMManager.getInstance().getIMListener().onUpdateConversation(getConversation());
                    }
                    IMManager.getInstance().getIMListener().onUpdateMessage(getMessage());
                }
            }
        });
    }

    /**
     * 删除消息
     *
     * @param message 消息详情
     */
    public void delete(IMMessage message, IMCallback<String> callback) {
        // The listener is told of the deletion and the refreshed conversation before the caller's
        // callback runs. The conversation is read back at once and passed on when there is one.
        IMApiNative.deleteMessage(IMManager.getInstance().getUserId(), message, new IMCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (IMManager.getInstance().getIMListener() != null) {

                    // onDeleteMessage receives the message object that was passed to delete, not a
                    // value taken from the result.
                    IMManager.getInstance().getIMListener().onDeleteMessage(message);

                    IMConversation conversation = IMApiNative.getConversation(IMManager.getInstance().getUserId(), message.getConversationId());

                    if (conversation != null) {
                        IMManager.getInstance().getIMListener().onUpdateConversation(conversation);
                    }
                }

                // The caller learns of success only after the listener events, the reverse of the
                // order IMFriendManager uses.
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Errors go only to the caller; the listener is not told.
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * 清空会话中的消息
     *
     * @param conversationId 会话id
     */
    public void deleteByConversation(String conversationId, IMCallback<Boolean> callback) {
        IMApiNative.deleteMessageByConversation(IMManager.getInstance().getUserId(), conversationId, new IMCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

                if (IMManager.getInstance().getIMListener() != null) {
                    // Read again only when a listener is set, and handed over exactly as the
                    // lookup returns it.
                    IMConversation conversation = IMApiNative.getConversation(IMManager.getInstance().getUserId(), conversationId);
                    IMManager.getInstance().getIMListener().onUpdateConversation(conversation);
                }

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

    /**
     * 查询消息列表
     *
     * @param conversationId 会话id
     * @param lastMessage    最后一条消息
     * @param count          查询数量
     */
    public void getList(String conversationId, IMMessage lastMessage, int count, IMCallback<List<IMMessage>> callback) {
        // With no lastMessage, the query starts from an empty msgId and the current time.
        // Otherwise that message's id and timestamp are the starting point: a message with id "m1"
        // and timestamp 1000 passes "m1" and 1000.
        IMApiNative.getMessageList(IMManager.getInstance().getUserId(), conversationId, lastMessage == null ? "" : lastMessage.getMsgId(), lastMessage == null ? System.currentTimeMillis() : lastMessage.getTimestamp(), count, callback);
    }

    /**
     * 网络请求消息列表
     *
     * @param conversationId 会话id
     * @param lastMessage    最后一条消息
     * @param count          查询数量
     */
    public void getMessageListFromNet(String conversationId, IMMessage lastMessage, int count, IMCallback<List<IMMessage>> callback) {
        // Same lastMessage handling as getList, but the query goes to the native from-network call
        // instead.
        IMApiNative.getMessageListFromNet(IMManager.getInstance().getUserId(), conversationId, lastMessage == null ? "" : lastMessage.getMsgId(), lastMessage == null ? System.currentTimeMillis() : lastMessage.getTimestamp(), count, callback);
    }

    /**
     * 按状态获取消息列表
     */
    public void getMessageListByStatus(int status, String conversationId, IMCallback<List<IMMessage>> callback) {
        // Filters by status within one conversation; the overload below leaves out the
        // conversation id.
        IMApiNative.getMessageListByStatus(IMManager.getInstance().getUserId(), status, conversationId, callback);
    }

    /**
     * 按状态获取消息列表
     */
    public void getMessageListByStatus(int status, IMCallback<List<IMMessage>> callback) {
        // Same status filter, with no conversation id.
        IMApiNative.getMessageListByStatus(IMManager.getInstance().getUserId(), status, callback);
    }

    /**
     * 获取会话未读数量
     *
     * @param conversationId 会话id
     */
    public void getUnreadNum(String conversationId, IMCallback<Integer> callback) {
        // The count arrives as an Integer through callback, and no listener event is raised.
        IMApiNative.getMessageUnreadNum(IMManager.getInstance().getUserId(), conversationId, callback);
    }

    /**
     * 设置已读
     *
     * @param conversationId 会话id
     */
    public void reportRead(String conversationId, IMCallback<Boolean> callback) {
        IMApiNative.messageReportRead(IMManager.getInstance().getUserId(), conversationId, new IMCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

                if (IMManager.getInstance().getIMListener() != null) {
                    // Reads through IMConversationManager, which logs and returns null for an
                    // empty id. Only a conversation with a non-empty id is passed on.
                    IMConversation conversation = IMConversationManager.getInstance().getConversation(conversationId);
                    if (conversation != null && conversation.getId() != null && conversation.getId().length() > 0) {
                        IMManager.getInstance().getIMListener().onUpdateConversation(conversation);
                    }
                }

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

    /**
     * 获取未接收的消息
     */
    public void getUnreceivedList() {
        // Takes no callback and returns nothing; only the current user id is passed on.
        IMApiNative.getMessageUnreceivedList(IMManager.getInstance().getUserId());
    }

    /**
     * 文件下载
     *
     * @param message  消息详情
     * @param filePath 下载目录
     */
    public void download(IMMessage message, String filePath, IMDownloadCallback callback) {
        // The media endpoint comes from IMConfig and filePath names the target directory. Results
        // are reported through callback.
        IMApiNative.download(IMConfig.getApiMedia(), message, filePath, callback);
    }

    /**
     * 是否为文件类消息（元素类型 3、5、4）
     */
    boolean isFile(IMMessage message) {

        // True for image, video and audio elements, and false for any other element type. The
        // element must be non-null.
        if (message.getElement().getType() == IMElementType.IMAGE || message.getElement().getType() == IMElementType.VIDEO
                || message.getElement().getType() == IMElementType.AUDIO) {
            return true;
        }

        return false;
    }

    /**
     * 创建文本消息对象
     *
     * @param text 消息内容
     */
    public IMMessage buildTextMessage(String text) {
        // Every build method fills the same envelope: the current user id as sender (empty before
        // login), msgType 17, the current time, status SEND_ING, read set to true and a random
        // UUID as msgId. A built message therefore has a local id before it is sent.
        IMMessage message = new IMMessage();
        IMElementText element = new IMElementText();
        element.setText(text);
        message.setSender(IMManager.getInstance().getUserId());
        message.setMsgType(17);
        message.setElement(element);
        // This creation time is what getList uses as the starting point when the message is later
        // passed in as lastMessage.
        message.setTimestamp(System.currentTimeMillis());
        message.setStatus(IMMessageStatus.SEND_ING);
        // Marked read at creation, since the sender is the current user.
        message.setRead(true);
        message.setMsgId(UUID.randomUUID().toString());
        return message;
    }

    /**
     * 创建图片消息对象
     *
     * @param path   文件地址
     * @param width  图片宽
     * @param height 图片高
     * @param size   文件大小
     */
    public IMMessage buildImageMessage(String path, int width, int height, long size) {
        IMMessage message = new IMMessage();
        IMElementImage element = new IMElementImage();
        // Width, height and size are stored as given. No file is read here, so callers must supply
        // these values.
        element.setPath(path);
        element.setWidth(width);
        element.setHeight(height);
        element.setSize(size);

        message.setSender(IMManager.getInstance().getUserId());
        message.setMsgType(17);
        message.setElement(element);
        message.setTimestamp(System.currentTimeMillis());
        message.setStatus(IMMessageStatus.SEND_ING);
        message.setRead(true);
        message.setMsgId(UUID.randomUUID().toString());
        return message;
    }

    /**
     * 创建视频消息对象
     *
     * @param duration 时间
     * @param size     文件大小
     * @param rotation 角度
     */
    public IMMessage buildVideoMessage(String path, int width, int height, long duration, long size, int rotation) {
        IMMessage message = new IMMessage();
        IMElementVideo element = new IMElementVideo();
        // Duration, size and rotation are stored as given; nothing converts their units here.
        element.setPath(path);
        element.setWidth(width);
        element.setHeight(height);
        element.setDuration(duration);
        element.setSize(size);
        element.setRotation(rotation);

        message.setSender(IMManager.getInstance().getUserId());
        message.setMsgType(17);
        message.setElement(element);
        message.setTimestamp(System.currentTimeMillis());
        message.setStatus(IMMessageStatus.SEND_ING);
        message.setRead(true);
        message.setMsgId(UUID.randomUUID().toString());
        return message;
    }

    /**
     * 创建音频消息对象
     *
     * @param path     文件地址
     * @param duration 时间
     * @param size     文件大小
     */
    public IMMessage buildAudioMessage(String path, long duration, long size) {
        IMMessage message = new IMMessage();
        IMElementAudio element = new IMElementAudio();
        // Only path, duration and size are set; audio elements carry no dimensions.
        element.setPath(path);
        element.setDuration(duration);
        element.setSize(size);

        message.setSender(IMManager.getInstance().getUserId());
        message.setMsgType(17);
        message.setElement(element);
        message.setTimestamp(System.currentTimeMillis());
        message.setStatus(IMMessageStatus.SEND_ING);
        message.setRead(true);
        message.setMsgId(UUID.randomUUID().toString());
        return message;
    }

    /**
     * 创建自定义消息对象
     *
     * @param text 消息内容
     */
    public IMMessage buildCustomMessage(String text) {
        IMMessage message = new IMMessage();
        IMElementCustom element = new IMElementCustom();
        // Same as buildTextMessage, but the text is held in an IMElementCustom.
        element.setText(text);
        message.setSender(IMManager.getInstance().getUserId());
        message.setMsgType(17);
        message.setElement(element);
        message.setTimestamp(System.currentTimeMillis());
        message.setStatus(IMMessageStatus.SEND_ING);
        message.setRead(true);
        message.setMsgId(UUID.randomUUID().toString());
        return message;
    }

    /**
     * The single instance is built lazily, and class initialization makes its creation
     * thread-safe.
     */
    private static class Holder {
        static IMMessageManager holder = new IMMessageManager();
    }

    public static IMMessageManager getInstance() {
        return Holder.holder;
    }


}
