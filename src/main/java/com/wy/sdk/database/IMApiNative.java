/*
 * Static facade of an instant-messaging SDK that ties together a REST API called through
 * OkHttpUtils, a binary WebSocket whose frames are read and built with SocketProtocol, and a local
 * database reached through IMDataBaseManager's DAOs. Incoming frames enter through
 * socketListener.onMessage, which dispatches on the frame type to the decode methods; these store
 * messages, conversations and seq numbers and then notify IMManager's listener. Outgoing sends are
 * tracked in the shared taskList until an ack frame, a rejection frame, their own success or a
 * cancel removes them, and every access to that list synchronizes on it. Most public methods
 * either block the caller on the IO pool through Future.get or queue a ThreadUtils task and answer
 * through an IMCallback. login must run first: it seeds local data, registers socketListener and
 * opens the socket, and logout undoes only the socket part.
 */
package com.wy.sdk.database;

import android.app.Activity;
import android.content.Context;
import android.util.ArraySet;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calravio.core.okhttp.OkHttpUtils;
import com.calravio.core.okhttp.callback.FileCallBack;
import com.calravio.core.socket.SocketListener;
import com.calravio.core.socket.SocketManager;
import com.calravio.core.socket.SocketMessageTask;
import com.calravio.core.socket.SocketProtocol;
import com.calravio.core.socket.SocketState;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.wy.sdk.IMManager;
import com.wy.sdk.bean.IMApiResponse;
import com.wy.sdk.bean.IMConversation;
import com.wy.sdk.bean.IMConversationBean;
import com.wy.sdk.bean.IMElement;
import com.wy.sdk.bean.IMElementAudio;
import com.wy.sdk.bean.IMElementCustom;
import com.wy.sdk.bean.IMElementImage;
import com.wy.sdk.bean.IMElementSystemTip;
import com.wy.sdk.bean.IMElementText;
import com.wy.sdk.bean.IMElementVideo;
import com.wy.sdk.bean.IMFriendInfoJsonBean;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.bean.IMMessageJsonInfo;
import com.wy.sdk.bean.IMMessageStatus;
import com.wy.sdk.bean.IMState;
import com.wy.sdk.bean.IMSystemTipType;
import com.wy.sdk.bean.IMUserInfoJsonBean;
import com.wy.sdk.bean.IMUserProfile;
import com.wy.sdk.callback.IMApiCallback;
import com.wy.sdk.callback.IMCallback;
import com.wy.sdk.callback.IMDownloadCallback;
import com.wy.sdk.callback.IMSendTask;
import com.wy.sdk.common.IMConfig;

import java.io.File;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

import org.json.JSONObject;

public class IMApiNative {

    static String TAG = "IMApiNative";
    /**
     * Base address of the REST API, read once from the system property wy.im.api when the class
     * loads, with a built-in default used when the property is absent. getApi returns it, and
     * every request here formats its path onto it except download, which receives its base address
     * as a parameter.
     */
    private static final String IM_API_URL = System.getProperty("wy.im.api", "https://im.example:8081");
    private static final String IM_API_URL_TEST = "https://im-test.example:8081";
    /**
     * WebSocket address, read once from the system property wy.im.socket at class load with its
     * own default; login passes it to SocketManager.startConnect each time it connects.
     */
    private static final String SOCKET_URL = System.getProperty("wy.im.socket", "wss://im.example:8081/socket");
    private static final String SOCKET_URL_TEST = "wss://im-test.example:8081/socket";
    /**
     * Frame type numbers used only by IMSocketMessageTask: buildPing writes TYPE_PING,
     * receiverConnect accepts frames whose type is TYPE_CONNECT, and receiverPong accepts frames
     * whose type is TYPE_PING_ACK.
     */
    private static final int TYPE_PING = 6;
    private static final int TYPE_CONNECT = 7;
    private static final int TYPE_PING_ACK = 8;
    /**
     * Sent as the WS-Version header on every REST request built here; it is public and mutable, so
     * a change affects only requests built afterwards, and login puts its own literal version into
     * the socket headers instead of this field.
     */
    public static String IM_API_VERSION = "1.0";
    /**
     * The one listener this class hands to SocketManager: login adds it and logout removes it, so
     * socket state changes and binary frames reach the decode methods only between those two
     * calls.
     */
    private static SocketListener socketListener = new SocketListener() {
        @Override
        public void onState(SocketState state) {
            // The state is converted by enum constant name, so IMState must declare every
            // SocketState name; a name missing from IMState makes valueOf throw
            // IllegalArgumentException on the socket callback.
            if (IMManager.getInstance().getIMListener() != null)
                IMManager.getInstance().getIMListener().onState(IMState.valueOf(state.name()));
        }

        @Override
        public void onMessage(ByteString bytes) {
            // Each frame is handled inside one try, so an exception from parsing, storage or the
            // listener loses only that frame; it is printed and the next frame is handled
            // normally.
            try {
                // The getters read successive fields of the frame, as the two getWSId calls in
                // each decoder returning first the sender and then the receiver show, so every
                // decoder must read fields in exactly the order the frame was written.
                SocketProtocol protocol = new SocketProtocol(bytes.toByteArray());
                int msgType = protocol.getType();
                // Type 0 is logged as unknown and dropped; a type other than 0, 1, 2, 3, 5 or 153
                // matches none of the branches below and is ignored without a log line.
                if (msgType == 0) {
                    LogUtils.e(TAG, "不认识的IM消息socket传输类型");
                    return;
                }
                if (msgType == 1) {
                    // decodeMessage also sends the receipt ack; if it returns null, addMessage
                    // throws when it assigns userId and the catch below drops the frame.
                    IMDataMessage msgData = decodeMessage(msgType, protocol);
                    // addMessage runs on the socket callback thread and makes blocking database
                    // calls, plus a synchronous profile request when the conversation has no name
                    // yet.
                    addMessage(IMManager.getInstance().getUserId(), msgData);
                } else if (msgType == 2) {
                    decodeNotice(msgType, protocol);
                } else if (msgType == 5) {
                    // decodeSeq expands the frame into consecutive seq rows for one conversation;
                    // they are stored asynchronously, and getSeq polls the table until they appear
                    // and then takes one per call.
                    List<IMDataSeq> seqList = decodeSeq(IMManager.getInstance().getUserId(), protocol);
                    if (seqList != null && seqList.size() > 0) {
                        addSeqList(seqList, null);
                    }
                } else if (msgType == 3) {
                    // value[0] is the message id rebuilt from the ack's ids and seq and value[2]
                    // the server timestamp as text; the first pending task with that id gets
                    // onSendSuccess and is removed, and the break right after remove keeps the
                    // for-each from throwing ConcurrentModificationException on the changed list.
                    String[] value = decodeChatAck(protocol);
                    synchronized (taskList) {
                        for (IMSendTask task : taskList) {
                            if (task.getMessage().getMsgId().equals(value[0])) {
                                task.onSendSuccess(value[2]);
                                taskList.remove(task);
                                break;
                            }
                        }
                    }
                } else if (msgType == 153) {
                    // decodeNAck acts only on a rejection code equal to IMSystemTipType.BLACK;
                    // other codes are read and dropped there.
                    decodeNAck(msgType, protocol);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Text frames are ignored; only binary frames are parsed.
        @Override
        public void onMessage(String text) {

        }
    };
    /**
     * Pending send tasks, touched by callers of send, by the socket callback and by the
     * single-task executor, so every read or change happens inside synchronized (taskList). A task
     * leaves the list on a matching ack frame, on a BLACK rejection, on its own success callback,
     * or when removeSendTask cancels it.
     */
    static LinkedList<IMSendTask> taskList = new LinkedList<>();

    static {
        // Registered in the static initializer, so it takes effect the first time the class is
        // loaded, before and independent of login; the IM listener is looked up and null-checked
        // on each foreground or background event.
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                LogUtils.d("app onForeground");
                if (IMManager.getInstance().getIMListener() != null)
                    IMManager.getInstance().getIMListener().onAppForeground();
            }

            @Override
            public void onBackground(Activity activity) {
                LogUtils.d("app onBackground");
                if (IMManager.getInstance().getIMListener() != null)
                    IMManager.getInstance().getIMListener().onAppBackground();
            }
        });
    }

    /**
     * Cancels and removes every pending task whose conversation id equals conversationId. An
     * explicit Iterator is used because removing from a LinkedList inside a for-each would throw
     * ConcurrentModificationException; tasks with no conversation are skipped. updateUserShield
     * passes a peer's user id here, which works because one-to-one conversations are keyed by the
     * peer's id.
     */
    static void removeSendTask(String conversationId) {
        synchronized (taskList) {
            Iterator<IMSendTask> taskItr = taskList.iterator();
            while (taskItr.hasNext()) {
                IMSendTask item = taskItr.next();
                if (item.getConversation() != null && item.getConversation().getId().equals(conversationId)) {
                    item.cancel();
                    taskItr.remove();
                }
            }
        }
    }

    /**
     * Tasks are matched by message id, not by object identity, so a message object loaded
     * separately from the database still finds its task; tasks that hold no message are skipped,
     * and every task with that id is removed.
     */
    static void removeSendTask(IMMessage message) {
        // Only the task that holds this message is cancelled.
        synchronized (taskList) {
            Iterator<IMSendTask> taskItr = taskList.iterator();
            while (taskItr.hasNext()) {
                IMSendTask item = taskItr.next();
                if (item.getMessage() != null && item.getMessage().getMsgId().equals(message.getMsgId())) {
                    item.cancel();
                    taskItr.remove();
                }
            }
        }
    }

    /**
     * 会话相关 - 新建一个会话
     *
     * @param userId         本地用户id
     * @param conversationId 会话id
     * @param type           会话类型
     */
    public static IMConversation addConversation(String userId, String conversationId, int type) {
        // Runs the insert and the read-back on the IO pool and blocks the caller on Future.get, so
        // it returns the row as stored rather than the input; a database error, an interruption or
        // a wrapped exception all give null.
        try {
            return ThreadUtils.getIoPool().submit(new Callable<IMConversation>() {
                @Override
                public IMConversation call() throws Exception {
                    // A new conversation starts with an unread count of 0, whatever the server may
                    // count.
                    final IMDataConversation data = new IMDataConversation(userId, conversationId, type, 0);
                    IMDataBaseManager.getInstance().conversationDao().add(data);
                    return IMDataBaseManager.getInstance().conversationDao().get(userId, conversationId);
                }
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "-1", "addConversation error: database error");
            return null;
        }

    }

    /**
     * Same insert and read-back as addConversation but on the calling thread and without a try, so
     * database exceptions reach the caller instead of becoming null.
     */
    public static IMConversation addConversation2(final String userId, String conversationId, int type) {
        IMDataConversation data = new IMDataConversation(userId, conversationId, type, 0);
        IMDataBaseManager.getInstance().conversationDao().add(data);
        return IMDataBaseManager.getInstance().conversationDao().get(userId, conversationId);
    }

    /**
     * 会话相关 - 从网络同步的会话列表信息
     */

    public static Boolean addConversationList(final List<IMDataConversation> conversationList) {
        // An empty list returns false at once without touching the database; a null list throws
        // here, outside the try.
        if (conversationList.size() == 0)
            return false;
        try {
            return ThreadUtils.getIoPool().submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // Success means the DAO returned at least one row id; the caller blocks until
                    // the IO-pool task finishes.
                    List<Long> list = IMDataBaseManager.getInstance().conversationDao().addList(conversationList);
                    return list != null && list.size() > 0;
                }
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "-1", "addConversationList error: database error");
            return false;
        }
    }

    /**
     * 会话相关 - 删除会话
     *
     * @param userId         本地用户id
     * @param conversationId 会话id
     */
    public static void deleteConversation(final String userId, final String conversationId, final IMCallback<Boolean> callback) {
        // Pending sends for the conversation are cancelled first, so none is left in taskList for
        // a conversation that no longer exists. Only the conversation row is deleted; its messages
        // stay in the message table.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                removeSendTask(conversationId);
                int count = IMDataBaseManager.getInstance().conversationDao().delete(userId, conversationId);
                return count > 0;
            }

            @Override
            public void onSuccess(Boolean result) {
                // A delete count of 0, for example for an unknown conversationId, is routed to
                // onFail, so the caller gets the same database error as for a thrown exception;
                // callback may be null here.
                if (result) {
                    if (callback != null) callback.onSuccess(result);
                } else {
                    onFail(new IllegalAccessException("database error"));
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                if (callback != null)
                    callback.onError("-1", "deleteConversation error: database error");
            }
        });
    }

    /**
     * 会话相关 - 获取某个会话
     */
    public static IMConversation getConversation(final String userId, final String conversationId) {
        try {
            // Blocks the caller on the IO pool; the result is non-null only when the row exists
            // and carries an id.
            IMConversation conversation = ThreadUtils.getIoPool().submit(new Callable<IMConversation>() {
                @Override
                public IMConversation call() throws Exception {
                    IMConversation conversation = IMDataBaseManager.getInstance().conversationDao().get(userId, conversationId);
                    if (conversation != null && conversation.getId() != null)
                        return conversation;
                    // throw null raises a NullPointerException, which Future.get wraps in an
                    // ExecutionException caught below, so a missing row ends as a null return with
                    // the database-error log line.
                    throw null;
                }
            }).get();
            return conversation;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "-1", "getConversation error: database error");
            return null;
        }

    }

    /**
     * Synchronous variant on the calling thread; the NullPointerException is thrown only to reach
     * the catch, so a missing row and a database failure both return null with the same log.
     */
    public static IMConversation getConversation2(final String userId, final String conversationId) {
        try {
            IMConversation conversation = IMDataBaseManager.getInstance().conversationDao().get(userId, conversationId);
            if (conversation != null && conversation.getId() != null) return conversation;
            throw new NullPointerException();
        } catch (Exception e) {
            LogUtils.e(TAG, "-1", "getConversation error: database error");
            return null;
        }

    }

    /**
     * 会话相关 - 获取会话列表
     */
    public static void getConversationList(final String userId, final IMCallback<List<IMConversation>> callback) {
        // executeBySingle queues the work on ThreadUtils' single-thread pool, so it runs after the
        // other executeBySingle tasks already queued by this class; callback is used without a
        // null check.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<IMConversation>>() {
            @Override
            public List<IMConversation> doInBackground() throws Throwable {
                return IMDataBaseManager.getInstance().conversationDao().getList(userId);
            }

            @Override
            public void onSuccess(List<IMConversation> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "getConversationList error: database error");
            }
        });
    }

    /**
     * 会话相关 - 从网络同步会话列表
     */
    public static void getConversationListFromNet(String userId, final IMCallback<Boolean> callback) {
        // Each server entry becomes a conversation keyed by that peer's user_id, with type 17 and
        // the server's unread count, written through addConversationList.
        OkHttpUtils.get()
                .addHeader("WS-Version", IM_API_VERSION)
                .url(String.format("%s/api/chat/msg/conversation/list", getApi()))
                .addParams("user_id", userId)
                .build()
                .execute(new IMApiCallback<List<IMConversationBean>>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                        LogUtils.e(TAG, "getConversationList error: " + code + ", " + errorMessage);
                        callback.onError(code, errorMessage);
                    }

                    @Override
                    public void onResponse(List<IMConversationBean> response, int id) {
                        // An empty or null server list is reported through onError, not as an
                        // empty success.
                        if (response == null || response.size() == 0) {
                            callback.onError("-1", "getConversationListFromNet error: data not find");
                        } else {
                            List<IMDataConversation> dataList = new ArrayList();
                            for (IMConversationBean item : response) {
                                dataList.add(new IMDataConversation(userId, item.user_id, 17, item.un_read_num));
                            }
                            // addConversationList blocks on the IO pool inside the HTTP callback,
                            // and its Boolean is the result passed on; false means the insert
                            // produced no row ids.
                            callback.onSuccess(addConversationList(dataList));
                        }
                    }
                });
    }

    /**
     * 用户相关 - 删除用户
     *
     * @param userId 要删除的用户的本地id
     */
    public static void deleteUser(final String userId, final IMCallback<String> callback) {
        // Deletes only the local user row and reports userId back whether or not a row matched,
        // since the DAO's return value is not checked.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                IMDataBaseManager.getInstance().userDao().delete(userId);
                return userId;
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "deleteUser error: database error");
            }
        });
    }

    /**
     * 用户相关 - 查找用户
     *
     * @param targetUserId 从我的角度看，目标用户的本地id ，特殊：用户自己的id，相当于获取自己的信息
     */
    public static void getUser(final String userId, final String targetUserId, final IMCallback<IMUserProfile> callback) {
        // Local row first; on a miss the profile is fetched with a synchronous request inside this
        // background task, stored, and read back, so a first lookup costs a network round trip
        // while later ones do not.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<IMUserProfile>() {
            @Override
            public IMUserProfile doInBackground() throws Throwable {
                IMUserProfile data = IMDataBaseManager.getInstance().userDao().get(userId, targetUserId);
                if (data == null) {
                    IMDataUser user = getUserFromNet(targetUserId);
                    IMDataBaseManager.getInstance().userDao().add(user);
                    data = IMDataBaseManager.getInstance().userDao().get(userId, targetUserId);
                }
                return data;
            }

            @Override
            public void onSuccess(IMUserProfile result) {
                if (result != null) {
                    callback.onSuccess(result);
                    // A cached profile may be old, so after answering, checkUserProfileUpdate
                    // starts a background refetch when its update time is older than IMConfig's
                    // interval; the listener receives the newer profile later through
                    // onUpdateUserProfile.
                    checkUserProfileUpdate(result.getUserId(), result.getUpdateTime());
                } else {
                    callback.onError("-1", "getUser error: data not find");
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "getUser error: database error");
            }
        });
    }

    /**
     * Blocking local-only lookup with no network fallback; a missing row and a failure both give
     * null.
     */
    public static IMUserProfile getUser2(final String userId, final String targetUserId) {
        try {
            return ThreadUtils.getIoPool().submit(new Callable<IMUserProfile>() {
                @Override
                public IMUserProfile call() throws Exception {
                    return IMDataBaseManager.getInstance().userDao().get(userId, targetUserId);
                }
            }).get();
        } catch (Exception e) {
            LogUtils.e(TAG, "getUser2: data base error");
            return null;
        }

    }

    /**
     * Synchronous GET, so it has to be called off the Android main thread; the anonymous
     * IMApiCallback is built only to reuse getNetworkResponse, which turns the raw Response into
     * an IMApiResponse.
     */
    static IMDataUser getUserFromNet(String userId) {
        try {
            Response response = OkHttpUtils.get()
                    .addHeader("WS-Version", IM_API_VERSION)
                    .url(String.format("%s/api/user/information/%s", getApi(), userId))
                    .build()
                    .execute();
            IMApiResponse apiResponse = new IMApiCallback<IMUserInfoJsonBean>() {
                @Override
                public void onError(String code, String errorMessage) {

                }

                @Override
                public void onResponse(IMUserInfoJsonBean response, int id) {

                }
            }.getNetworkResponse(response, 0);
            // A response without content, or any exception including a parse or network error,
            // ends in the null return below, and callers pass that result on to userDao().add.
            if (apiResponse.content != null) {
                IMUserInfoJsonBean bean = (IMUserInfoJsonBean) apiResponse.data();
                return new IMDataUser(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Server-side prefix search with page and pagesize parameters; a null or empty result is
     * reported as success with an empty list, and nothing is stored locally.
     */
    public static void searchUser(String key, int page, int pageSize, final IMCallback<List<IMUserProfile>> callback) {
        OkHttpUtils.get()
                .addHeader("WS-Version", IM_API_VERSION)
                .url(String.format("%s/api/user/query", getApi()))
                .addParams("prefix", key)
                .addParams("page", page)
                .addParams("pagesize", pageSize)
                .build()
                .execute(new IMApiCallback<List<IMUserInfoJsonBean>>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                        LogUtils.e(TAG, "searchUser error:", code, errorMessage);
                        callback.onError("-1", "searchUser error:" + code + ": " + errorMessage);
                    }

                    @Override
                    public void onResponse(List<IMUserInfoJsonBean> response, int id) {
                        List<IMUserProfile> userList = new ArrayList();
                        if (response != null && response.size() > 0)
                            for (IMUserInfoJsonBean item : response) {
                                userList.add(new IMUserProfile(item));
                            }
                        callback.onSuccess(userList);
                    }
                });
    }

    /**
     * activeTime is the stored update time in milliseconds. With an interval of 3600000 and a
     * profile updated two hours ago, the difference 7200000 exceeds it and a refresh starts; a
     * profile updated ten minutes ago, difference 600000, only logs that it is new.
     */
    static void checkUserProfileUpdate(final String targetUserId, long activeTime) {
        if (System.currentTimeMillis() - activeTime > IMConfig.getProfileAutoUpdateInterval()) {
            // Runs on the IO pool rather than the single executor, so a refresh does not wait
            // behind the queued tasks of this class.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<IMUserProfile>() {
                @Override
                public IMUserProfile doInBackground() throws Throwable {
                    IMDataUser user = getUserFromNet(targetUserId);
                    boolean isSuccess = IMDataBaseManager.getInstance().userDao().add(user) > 0;
                    // The fetched profile is stored even when no listener is set, but onSuccess
                    // notifies only when a listener existed and the insert returned a row id above
                    // 0; in every other case it receives null and returns.
                    if (IMManager.getInstance().getIMListener() == null || !isSuccess) return null;
                    return IMDataBaseManager.getInstance().userDao().get(IMManager.getInstance().getUserId(), targetUserId);
                }

                @Override
                public void onSuccess(IMUserProfile result) {
                    if (result == null) {
                        return;
                    }
                    IMManager.getInstance().getIMListener().onUpdateUserProfile(result);
                }
            });
        } else {
            LogUtils.d("checkUserProfileUpdate error: profile is new");
        }
    }

    /**
     * 用户相关 - 更新黑名单状态
     *
     * @param userId       本地用户id
     * @param targetUserId 目标用户id
     * @param shield       是否屏蔽
     */

    public static void updateUserShield(final String userId, final String targetUserId, final int shield, final IMCallback<Integer> callback) {
        // Posts shield as a boolean flag, true only for the value 1, to the friend setting
        // endpoint; on success with 1 it also clears the server history and the local data for
        // that peer, while any other value is returned after the setting request alone.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Integer>() {
            @Override
            public Integer doInBackground() throws Throwable {
                Response response = OkHttpUtils.post()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/user/%s/friends/%s/setting", getApi(), userId, targetUserId))
                        .addParams("shield", shield == 1)
                        .build()
                        .execute();
                IMApiResponse apiResponse = new IMApiCallback<Object>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                    }
                }.getNetworkResponse(response, 0);
                if (apiResponse.isSuccess()) {
                    //屏蔽用户就是直接删除服务器上的聊天记录，删除本地的聊天记录
                    if (shield == 1) {
                        // targetUserId serves as the conversation id here because one-to-one
                        // conversations are keyed by the peer's user id.
                        removeSendTask(targetUserId);
                        Response response2 = OkHttpUtils.delete()
                                .addHeader("WS-Version", IM_API_VERSION)
                                .url(String.format("%s/api/chat/msg/clear", getApi()))
                                .addParams("from_id", targetUserId)
                                .addParams("user_id", userId)
                                .build()
                                .execute();
                        // The clear request's response is parsed but its success is not checked,
                        // so the local deletion below runs either way.
                        new IMApiCallback<Object>() {
                            @Override
                            public void onError(String code, String errorMessage) {

                            }

                            @Override
                            public void onResponse(Object response, int id) {

                            }
                        }.getNetworkResponse(response2, 0);
                        // Local cleanup removes the peer's messages, then the conversation, then
                        // the friend row; the peer's profile row in the user table is kept.
                        IMDataBaseManager.getInstance().messageDao().deleteByConversation(userId, targetUserId);
                        IMDataBaseManager.getInstance().conversationDao().delete(userId, targetUserId);
                        IMDataBaseManager.getInstance().userDao().deleteFriend(userId, targetUserId);
                    }
                    return shield;
                }
                return null;
            }

            @Override
            public void onSuccess(Integer result) {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    // A null result, meaning the setting request was not accepted, goes to onFail,
                    // so an HTTP failure reaches the callback through the same onError path as a
                    // thrown exception.
                    onFail(new IllegalAccessException("database error"));
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "updateFriendMarkUp error: " + t.getMessage());
            }
        });
    }

    /**
     * Reads the block list from the server on every call and converts each entry into a profile;
     * nothing is cached, and a null or empty response is success with an empty list.
     */
    public static void getUserBlackList(String userId, final IMCallback<List<IMUserProfile>> callback) {
        OkHttpUtils.get()
                .addHeader("WS-Version", IM_API_VERSION)
                .url(String.format("%s/api/user/%s/friends/list/black", getApi(), userId))
                .build()
                .execute(new IMApiCallback<List<IMFriendInfoJsonBean>>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                        callback.onError(code, errorMessage);
                    }

                    @Override
                    public void onResponse(List<IMFriendInfoJsonBean> response, int id) {
                        List<IMUserProfile> userList = new ArrayList();
                        if (response != null && response.size() > 0)
                            for (IMFriendInfoJsonBean item : response) {
                                userList.add(new IMUserProfile(item));
                            }
                        callback.onSuccess(userList);
                    }
                });
    }

    /**
     * 用户相关 - 根据用户id，获取对方是否在自己的黑名单中
     *
     * @param userId       自己的id
     * @param targetUserId 对方的用户id
     */
    public static void getUserBlackListStatus(final String userId, final String targetUserId, final IMCallback<Integer> callback) {
        // Fetches the whole block list and scans it for targetUserId: the result is 1 when found
        // and 0 otherwise, including when the response carried no content; only a thrown exception
        // reaches onError.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Integer>() {
            @Override
            public Integer doInBackground() throws Throwable {
                Response response = OkHttpUtils.get()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/user/%s/friends/list/black", getApi(), userId))
                        .build()
                        .execute();
                IMApiResponse apiResponse =
                        new IMApiCallback<List<IMFriendInfoJsonBean>>() {
                            @Override
                            public void onError(String code, String errorMessage) {
                            }

                            @Override
                            public void onResponse(List<IMFriendInfoJsonBean> response, int id) {
                            }
                        }.getNetworkResponse(response, 0);
                int result = 0;
                if (apiResponse.content != null) {
                    // The raw content is cast to a list of IMFriendInfoJsonBean, and the first
                    // friend_user_id equal to targetUserId ends the scan.
                    for (IMFriendInfoJsonBean item : (List<IMFriendInfoJsonBean>) apiResponse.content
                    ) {
                        if (item.friend_user_id.equals(targetUserId)) {
                            result = 1;
                            break;
                        }
                    }
                }
                return result;
            }

            @Override
            public void onSuccess(Integer result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "getUserBlackListStatus error: 500");
            }
        });
    }

    /**
     * 好友相关 - 保存好友信息到数据库
     */
    static void addFriend(final String userId, final IMFriendInfoJsonBean bean, final IMCallback<String> callback) {
        // Second step of the public addFriend: the same bean yields both the shared profile row
        // and the owner-specific friend row, and friendUserId is passed to the callback.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                IMDataUser user = new IMDataUser(bean);
                IMDataFriendInfo friend = new IMDataFriendInfo(userId, bean);

                IMDataBaseManager.getInstance().userDao().add(user);
                IMDataBaseManager.getInstance().userDao().addFriend(friend);

                return friend.friendUserId;
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);

            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "addFriend error: database error");
            }
        });
    }

    public static void addFriend(final String userId, final String targetUserId, final IMCallback<String> callback) {
        // PUT with a one-space request body; a returned bean is handed to the package-private
        // addFriend, which stores it on the single executor and answers the same callback.
        OkHttpUtils.put()
                .addHeader("WS-Version", IM_API_VERSION)
                .url(String.format("%s/api/user/%s/friends/%s", getApi(), userId, targetUserId))
                .requestBody(" ")
                .build()
                .execute(new IMApiCallback<IMFriendInfoJsonBean>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                        LogUtils.e(TAG, "addFriend error:", code, errorMessage);
                        callback.onError("-1", "addFriend error:" + code + ": " + errorMessage);
                    }

                    @Override
                    public void onResponse(IMFriendInfoJsonBean response, int id) {
                        // A successful response without a bean is reported as an unknown target
                        // user rather than as success.
                        if (response == null) {
                            LogUtils.e(TAG, "addFriend error: not found user by targetUserId: " + targetUserId);
                            callback.onError("-1", "addFriend error: not found user by targetUserId: " + targetUserId);
                        } else {
                            addFriend(userId, response, callback);
                        }
                    }
                });
    }

    /**
     * Builds one user row and one friend row per bean and writes both lists in a single IO-pool
     * task, blocking the caller; it returns true whenever no exception was thrown, even if the DAO
     * inserted nothing.
     */
    static Boolean addFriendList(final String userId, final List<IMFriendInfoJsonBean> beanList) {
        try {
            return ThreadUtils.getIoPool().submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    List<IMDataUser> userList = new ArrayList<>();
                    List<IMDataFriendInfo> friendList = new ArrayList<>();
                    for (IMFriendInfoJsonBean bean : beanList) {
                        IMDataUser user = new IMDataUser(bean);
                        IMDataFriendInfo friend = new IMDataFriendInfo(userId, bean);
                        userList.add(user);
                        friendList.add(friend);
                    }
                    IMDataBaseManager.getInstance().userDao().addList(userList);
                    IMDataBaseManager.getInstance().userDao().addFriendList(friendList);
                    return true;
                }
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "-1", "addFriendList error: database error");
            return false;
        }
    }

    /**
     * Server first, local second: the markup is written locally and the merged profile read back
     * only after the PUT is accepted, so a failed request leaves the stored markup unchanged.
     */
    public static void updateFriendMarkup(final String userId, final String targetUserId, final String markup,
                                          final IMCallback<IMUserProfile> callback) {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<IMUserProfile>() {
            @Override
            public IMUserProfile doInBackground() throws Throwable {
                Response response = OkHttpUtils.put()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/user/%s/friends/%s/markup", getApi(), userId, targetUserId))
                        .addParams("markup", markup)
                        .requestBody(" ")
                        .build()
                        .execute();
                IMApiResponse apiResponse = new IMApiCallback<Object>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }
                }.getNetworkResponse(response, 0);
                // Like the other setters, a rejected request returns null, which onSuccess turns
                // into onFail.
                if (apiResponse.isSuccess()) {
                    IMDataBaseManager.getInstance().userDao().updateFriendMarkup(userId, targetUserId, markup);
                    return IMDataBaseManager.getInstance().userDao().get(userId, targetUserId);
                }
                return null;
            }

            @Override
            public void onSuccess(IMUserProfile result) {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    onFail(new IllegalAccessException("database error"));
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "updateFriendMarkUp error: database error");
            }
        });
    }

    /**
     * 好友相关 - 修改好友是否有通知
     */
    public static void updateFriendSilence(final String userId, final String targetUserId, final int silence,
                                           final IMCallback<IMUserProfile> callback) {
        // The same int is posted as the remind parameter and then stored locally through
        // updateFriendSilence, with no mapping or range check in between.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<IMUserProfile>() {
            @Override
            public IMUserProfile doInBackground() throws Throwable {

                Response response = OkHttpUtils.post()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/user/%s/friends/%s/setting", getApi(), userId, targetUserId))
                        .addParams("remind", silence)
                        .build()
                        .execute();
                IMApiResponse apiResponse = new IMApiCallback<Object>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }
                }.getNetworkResponse(response, 0);
                if (apiResponse.isSuccess()) {
                    IMDataBaseManager.getInstance().userDao().updateFriendSilence(userId, targetUserId, silence);
                    return IMDataBaseManager.getInstance().userDao().get(userId, targetUserId);
                }
                return null;
            }

            @Override
            public void onSuccess(IMUserProfile result) {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    onFail(new IllegalAccessException("database error"));
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "updateFriendMarkUp error: database error");
            }
        });
    }

    /**
     * Deletes the friend on the server and then only the local friend row; the profile,
     * conversation and messages stay.
     */
    public static void deleteFriend(final String userId, final String friendId, final IMCallback<String> callback) {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                Response response = OkHttpUtils.delete()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/user/%s/friends/%s", getApi(), userId, friendId))
                        .build()
                        .execute();
                IMApiResponse apiResponse = new IMApiCallback<Object>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }
                }.getNetworkResponse(response, 0);
                if (apiResponse.isSuccess()) {
                    IMDataBaseManager.getInstance().userDao().deleteFriend(userId, friendId);
                    return friendId;
                }
                return "";
            }

            @Override
            public void onSuccess(String result) {
                // A zero-length result marks a rejected request and is routed to onFail.
                if (result.length() > 0) {
                    callback.onSuccess(result);
                } else {
                    onFail(new IllegalAccessException("database error"));
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "deleteFriend error: database error");
            }
        });
    }

    public static void getFriendFromNet(final String userId, final String friendId) {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                Response response = OkHttpUtils.get()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/user/%s/friends/%s", getApi(), userId, friendId))
                        .build()
                        .execute();
                new IMApiCallback<IMFriendInfoJsonBean>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                    }

                    @Override
                    public void onResponse(IMFriendInfoJsonBean response, int id) {
                    }
                }.getNetworkResponse(response, 0);
                return false;
            }

            @Override
            public void onSuccess(Boolean result) {

            }
        });
    }

    /**
     * 好友相关 - 从数据库获取好友列表
     */
    public static void getFriendList(final String userId, final IMCallback<List<IMUserProfile>> callback) {
        // Local read only; getFriendListFromNet calls it after a sync, so both paths hand the
        // caller rows read from the database.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<IMUserProfile>>() {
            @Override
            public List<IMUserProfile> doInBackground() throws Throwable {
                return (IMDataBaseManager.getInstance().userDao().getFriendList(userId));
            }

            @Override
            public void onSuccess(List<IMUserProfile> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "getFriendList error: database error");
            }
        });
    }

    /**
     * 好友相关 - 从网络同步好友列表
     */
    public static void getFriendListFromNet(String userId, final IMCallback<List<IMUserProfile>> callback) {
        // A null or empty server list is reported as success with an empty list and leaves local
        // friends as they are; otherwise the friends are written with addFriendList and the full
        // local list is read back through getFriendList.
        OkHttpUtils.get()
                .addHeader("WS-Version", IM_API_VERSION)
                .url(String.format("%s/api/user/%s/friends/list/all", getApi(), userId))
                .build()
                .execute(new IMApiCallback<List<IMFriendInfoJsonBean>>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                        LogUtils.e(TAG, "getFriendList error:", code, errorMessage);
                        callback.onError("-1", "getFriendList error:" + code + ": " + errorMessage);
                    }

                    @Override
                    public void onResponse(List<IMFriendInfoJsonBean> response, int id) {
                        List<IMUserProfile> friendList = new ArrayList<>();
                        if (response == null || response.size() == 0) {
                            LogUtils.e(TAG, "getFriendList error: not found data");
                            callback.onSuccess(friendList);
                        } else {
                            // addFriendList blocks inside the HTTP callback until the IO-pool
                            // insert ends; its false result is reported as a database error.
                            if (addFriendList(userId, response)) {
                                getFriendList(userId, callback);
                            } else {
                                callback.onError("-1", "getFriendListFromNet error: database error");
                            }
                        }
                    }
                });
    }

    /**
     * 好友相关 - 根据查询关键字，查询好友列表
     *
     * @param key 查询关键字
     */
    public static void searchFriend(final String userId, final String key, final IMCallback<List<IMUserProfile>> callback) {
        // Local search only; matching on key is done by the DAO, with no network request.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<IMUserProfile>>() {
            @Override
            public List<IMUserProfile> doInBackground() throws Throwable {
                return (IMDataBaseManager.getInstance().userDao().searchFriendList(userId, key));
            }

            @Override
            public void onSuccess(List<IMUserProfile> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "searchFriend error: database error");
            }
        });
    }

    /**
     * 离线消息相关 - seq缓存相关
     */
    static void addSeqList(final List<IMDataSeq> seqList, final IMCallback<Boolean> callback) {
        // Writes the seq rows on the single executor; callback is optional, and the socket path
        // passes null, so a failed insert from a seq frame reaches no caller.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                List<Long> list = IMDataBaseManager.getInstance().seqDao().addList(seqList);
                return list != null && list.size() > 0;
            }

            @Override
            public void onSuccess(Boolean result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                if (callback != null) {
                    callback.onError("-1", "addSeqList error: database error");
                }
            }
        });
    }

    /**
     * Runs on the calling thread; true only when at least one row was deleted, and any exception
     * is swallowed as false.
     */
    private static boolean deleteSeq(final String userId, final String conversationId, final long seq) {
        boolean result = false;
        try {
            int count = IMDataBaseManager.getInstance().seqDao().delete(userId, conversationId, seq);
            if (count > 0) result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Takes the next seq for a conversation, asking the server over the socket when none is
     * stored. The class-wide lock makes the read and the delete below one step for all callers, so
     * two callers cannot take the same stored seq; a caller waiting on the server therefore holds
     * up every other caller for up to about five seconds.
     */
    public static IMDataSeq getSeq(final String userId, final String conversationId) throws InterruptedException {
        synchronized (IMApiNative.class) {
            try {
                IMDataSeq seq = IMDataBaseManager.getInstance().seqDao().get(userId, conversationId);
                if (seq == null) {
                    // 向服务器申请seq，最多等待5秒写入数据库
                    byte[] data = encodeSeq(userId, conversationId);
                    // The reply arrives asynchronously as a type 5 frame that socketListener
                    // stores through addSeqList, so this loop polls the table: up to five reads
                    // with a 1000 ms sleep after each miss, about five seconds in all. If send
                    // reports failure, no polling happens.
                    if (send(data)) {
                        for (int i = 0; i < 5; i++) {
                            seq = IMDataBaseManager.getInstance().seqDao().get(userId, conversationId);
                            if (seq != null) break;
                            Thread.sleep(1000);
                        }

                    }
                }
                // The seq row is deleted before it is returned, so each stored value is handed out
                // once; if no row appeared, seq is still null, this dereference throws and the
                // catch returns null.
                deleteSeq(userId, conversationId, seq.seq);
                return seq;
            } catch (Exception e) {
                LogUtils.e(TAG, "-1", "getSeq error: database error");
                return null;
            }
        }
    }

    /**
     * 消息相关 - 添加新消息。
     */
    public static IMMessage addNewMessage(final String userId, final IMMessage message) {
        // Stores a message created on this device on the IO pool and returns the row read back by
        // msgId, blocking the caller; any failure gives null.
        try {
            return ThreadUtils.getIoPool().submit(new Callable<IMMessage>() {
                @Override
                public IMMessage call() throws Exception {
                    long seq = 0;
                    // The seq is recovered from the message id: everything after character 20 is
                    // parsed as hexadecimal, so a tail of 1A gives seq 26. An id of exactly 20
                    // characters leaves nothing to parse and a shorter one makes substring throw;
                    // either way the method returns null.
                    String seqStr = message.getMsgId().substring(20, message.getMsgId().length());
                    seq = Long.parseLong(seqStr, 16);
                    IMDataMessage data = new IMDataMessage();

                    // receive and conversationId both take the conversation id, and isRead starts
                    // at 1 before asyncIsRead runs with userId already assigned; medUuid is not
                    // copied here, unlike addNewMessage2.
                    data.socketType = 1;
                    data.sender = message.getSender();
                    data.receive = message.getConversationId();
                    data.conversationId = message.getConversationId();
                    data.seq = seq;
                    data.msgId = message.getMsgId();
                    data.timestamp = message.getTimestamp();
                    data.msgType = message.getMsgType();
                    data.isRead = 1;
                    data.status = message.getStatus();
                    data.element = message.getElement();
                    data.userId = userId;
                    data.asyncIsRead();
                    IMDataBaseManager.getInstance().messageDao().add(data);
                    return IMDataBaseManager.getInstance().messageDao().get(userId, data.msgId);
                }
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "addMessage error: database error");
            return null;
        }
    }

    /**
     * Same field mapping as addNewMessage, plus medUuid, but on the calling thread and without a
     * read-back; exceptions from the id parse or the DAO reach the caller.
     */
    public static void addNewMessage2(final String userId, final IMMessage message) {

        long seq = 0;
        String seqStr = message.getMsgId().substring(20, message.getMsgId().length());
        seq = Long.parseLong(seqStr, 16);
        IMDataMessage data = new IMDataMessage();

        data.socketType = 1;
        data.sender = message.getSender();
        data.receive = message.getConversationId();
        data.conversationId = message.getConversationId();
        data.seq = seq;
        data.msgId = message.getMsgId();
        data.timestamp = message.getTimestamp();
        data.msgType = message.getMsgType();
        data.isRead = 1;
        data.status = message.getStatus();
        data.element = message.getElement();
        data.medUuid = message.getMedUuid();
        data.userId = userId;
        data.asyncIsRead();
        IMDataBaseManager.getInstance().messageDao().add(data);

    }

    /**
     * 消息相关 - 添加消息。
     */
    static void addMessage(final String userId, final IMDataMessage data) {
        // Shared write path for received messages and system tips: it stores the message, makes
        // sure a conversation exists and has a name, then notifies the listener and schedules a
        // profile refresh. It runs on the caller's thread with blocking database calls and a
        // possible synchronous profile request, and asyncIsRead is called after userId is
        // assigned, the same order the other callers use.
        data.userId = userId;
        data.asyncIsRead();
        IMDataBaseManager.getInstance().messageDao().add(data);
        IMConversation conversation = IMDataBaseManager.getInstance().conversationDao().get(userId, data.conversationId);
        boolean isAddConversation = false;
        // A missing conversation is created with type 17 and zero unread, and isAddConversation
        // later selects onNewConversation instead of onUpdateConversation.
        if (conversation == null || conversation.getId() == null) {
            IMDataBaseManager.getInstance().conversationDao()
                    .add(new IMDataConversation(userId, data.conversationId, 17, 0));
            conversation = IMDataBaseManager.getInstance().conversationDao().get(userId, data.conversationId);
            isAddConversation = true;
        }
        // A conversation with an empty or null name triggers a profile fetch for its id; the
        // profile is stored and the conversation read again so the name can come from the new user
        // row.
        if (conversation != null && conversation.getId() != null
                && (conversation.getConversationName() == null || conversation.getConversationName().length() <= 0)) {
            IMDataUser user = getUserFromNet(conversation.getId());
            IMDataBaseManager.getInstance().userDao().add(user);
            conversation = IMDataBaseManager.getInstance().conversationDao().get(userId, data.conversationId);
        }
        // If the conversation still lacks an id, a name or a latest message, this throws before
        // any listener call; the message row stored above stays, and the exception goes to the
        // caller, such as socketListener's catch.
        if (conversation == null
                || conversation.getId() == null
                || conversation.getConversationName() == null
                || conversation.getConversationName().length() == 0
                || conversation.getMessage() == null)
            throw new NullPointerException("conversation or inner parm is null");
        // Listener callbacks go conversation first, then the conversation's latest message through
        // onNewMessage.
        if (IMManager.getInstance().getIMListener() != null) {
            if (isAddConversation)
                IMManager.getInstance().getIMListener().onNewConversation(conversation);
            else
                IMManager.getInstance().getIMListener().onUpdateConversation(conversation);
            IMManager.getInstance().getIMListener().onNewMessage(conversation.getMessage());
        }
        // Reached only after a successful notify; it refetches the peer profile in the background
        // when the stored update time is older than IMConfig's interval.
        checkUserProfileUpdate(conversation.getId(), conversation.getProfileUpdateTime());
    }

    /**
     * Bulk insert for downloaded history: userId is stamped on every row first, and unlike
     * addMessage it creates no conversations and notifies no listener; the caller blocks until the
     * IO-pool insert ends.
     */
    static boolean addMessageList(final String userId, final List<IMDataMessage> messageList) {
        try {
            return ThreadUtils.getIoPool().submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    for (IMDataMessage message : messageList) {
                        message.userId = userId;
                    }
                    List<Long> list = IMDataBaseManager.getInstance().messageDao().addList(messageList);
                    return list != null && list.size() > 0;
                }
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "-1", "addMessageList error: database error");
            return false;
        }
    }

    /**
     * 消息相关 - 更新消息
     */
    public static boolean updateMessage(final String userId, final IMDataMessage data) {
        // Rewrites only the stored element, serialised with Gson, on the calling thread; true when
        // a row for this user and msgId was updated.
        return IMDataBaseManager.getInstance().messageDao().
                updateElement(userId, data.msgId, new Gson().toJson(data.element)) > 0;
    }

    /**
     * Blocks on the IO pool; download calls it to store the saved file's absolute path for the
     * message.
     */
    public static boolean updateMessageMedUuid(final String userId, final String msgId, final String medUuid) {
        try {
            return ThreadUtils.getIoPool().submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return IMDataBaseManager.getInstance().messageDao().
                            updateMedUuid(userId, msgId, medUuid) > 0;
                }
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "-1", "updateMessage error: database error");
            return false;
        }
    }

    /**
     * Sets status and timestamp together for one message on the IO pool, blocking the caller;
     * false when no row matched or the update threw.
     */
    public static boolean updatesStatus(final String userId, final String msgId, final int status, final long timestamp) {
        try {
            return ThreadUtils.getIoPool().submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return IMDataBaseManager.getInstance().messageDao().updateStatus(userId, msgId, status, timestamp) > 0;
                }
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "-1", "updateMessageTimestamp error: database error");
            return false;
        }
    }

    /**
     * 消息相关 - 删除消息
     */
    public static void deleteMessage(final String userId, final IMMessage message, final IMCallback<String> callback) {
        // A message whose status is not SEND_SUCCESS exists only locally and is deleted only
        // there; a sent one is first deleted on the server, and its local row is removed only when
        // that request is accepted.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                // The matching send task is cancelled and taken out of taskList first, so a later
                // ack for this message finds no task to complete.
                removeSendTask(message);
                if (message.getStatus() != IMMessageStatus.SEND_SUCCESS) {
                    IMDataBaseManager.getInstance().messageDao().delete(userId, message.getMsgId());
                } else {
                    Response response = OkHttpUtils.delete()
                            .addHeader("WS-Version", IM_API_VERSION)
                            .url(String.format("%s/api/chat/msg/read/%s", getApi(), message.getMsgId()))
                            .addParams("user_id", userId)
                            .build()
                            .execute();
                    IMApiResponse apiResponse = new IMApiCallback<Object>() {
                        @Override
                        public void onError(String code, String errorMessage) {
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                        }
                    }.getNetworkResponse(response, 0);
                    if (apiResponse.isSuccess()) {
                        IMDataBaseManager.getInstance().messageDao().delete(userId, message.getMsgId());
                    }
                }
                return message.getMsgId();
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "deleteMessage error: database error");
            }
        });
    }

    /**
     * 消息相关 - 根据会话删除消息
     */
    public static void deleteMessageByConversation(final String userId, final String conversationId, final IMCallback<Boolean> callback) {
        // Clears the server history first; only after that is accepted are pending sends
        // cancelled, the unread count set to 0, the messages marked read and then deleted locally,
        // while the conversation row itself remains.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {

                Response response = OkHttpUtils.delete()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/chat/msg/clear", getApi()))
                        .addParams("from_id", conversationId)
                        .addParams("user_id", userId)
                        .build()
                        .execute();
                IMApiResponse apiResponse = new IMApiCallback<Object>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                    }
                }.getNetworkResponse(response, 0);
                if (apiResponse.isSuccess()) {
                    removeSendTask(conversationId);
                    boolean result1 = IMDataBaseManager.getInstance().conversationDao().updateUnReadNum(userId, conversationId, 0) > 0;
                    boolean result2 = IMDataBaseManager.getInstance().messageDao().reportRead(userId, conversationId) > 0;
                    int result3 = IMDataBaseManager.getInstance().messageDao().deleteByConversation(userId, conversationId);
                    // true only when each of the three DAO calls returned a positive count; a
                    // rejected server request returns false without touching local data.
                    return result1 && result2 && result3 > 0;
                }
                return false;
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "deleteMessageByConversation error: database error");
            }
        });
    }

    /**
     * 消息相关 - 从数据库分页获取消息
     */
    public static void getMessageList(final String userId, final String conversationId, final String lastMsgId,
                                      final long timestamp, final int pageSize, final IMCallback<List<IMMessage>> callback) {
        // Local read by timestamp and pageSize through the DAO; getMessageListFromNet calls it
        // after storing downloaded history, so both paths return rows from the database.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<IMMessage>>() {
            @Override
            public List<IMMessage> doInBackground() throws Throwable {
                return (IMDataBaseManager.getInstance().messageDao().getListByLimit(userId, conversationId, timestamp, pageSize));
            }

            @Override
            public void onSuccess(List<IMMessage> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "getMessageList error: not find data");
            }
        });
    }

    /**
     * 消息相关 - 从网络分页获取消息
     */
    public static void getMessageListFromNet(final String userId, final String conversationId, final String lastMsgId,
                                             final long timestamp, final int pageSize, final IMCallback<List<IMMessage>> callback) {
        // The history endpoint takes a start message id in its path; an empty lastMsgId is
        // replaced by the fixed all-zero id, the same one async uses, and a null lastMsgId throws
        // here.
        String from_id;
        if (lastMsgId.length() > 0) {
            from_id = lastMsgId;
        } else {
            from_id = "00000000000000000000000000000000";
        }
        OkHttpUtils.get()
                .addHeader("WS-Version", IM_API_VERSION)
                .url(String.format("%s/api/chat/msg/history/%s", getApi(), from_id))
                .addParams("from_id", conversationId)
                .addParams("user_id", userId)
                .addParams("num", pageSize)
                .build()
                .execute(new IMApiCallback<List<IMMessageJsonInfo>>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                        LogUtils.e(TAG, "getMessageListByLimit error: ", code, errorMessage);
                        callback.onError(code, errorMessage);
                    }

                    @Override
                    public void onResponse(List<IMMessageJsonInfo> response, int id) {
                        if (response == null || response.size() == 0) {
                            callback.onSuccess(new ArrayList());
                        } else {
                            // Downloaded entries are decoded and bulk-stored, then the page is
                            // re-read from the database, so the callback receives the local view
                            // of the conversation rather than the raw server list.
                            List<IMDataMessage> modeList = decodeHistoryList(userId, response);
                            if (addMessageList(userId, modeList)) {
                                getMessageList(userId, conversationId, lastMsgId, timestamp, pageSize, callback);
                            } else {
                                callback.onError("-1", "getMessageListFromNet error: database error");
                            }
                        }
                    }
                });
    }

    /**
     * 消息相关 - 获取指定状态的消息列表
     *
     * @param userId 本地用户id
     * @param status 消息状态
     */
    public static void getMessageListByStatus(final String userId, final int status, final IMCallback<List<IMMessage>> callback) {
        // Local query for one status value across all of the user's conversations; the overload
        // below narrows it to a single conversation.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<IMMessage>>() {
            @Override
            public List<IMMessage> doInBackground() throws Throwable {
                return IMDataBaseManager.getInstance().messageDao().getListByStatus(userId, status);
            }

            @Override
            public void onSuccess(List<IMMessage> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "getMessageListByStatus error: database error");
            }
        });
    }

    /**
     * 消息相关 - 获取指定状态的消息列表
     *
     * @param userId         本地用户id
     * @param conversationId 消息所属的会话id
     * @param status         消息状态
     */
    public static void getMessageListByStatus(final String userId, final int status, final String conversationId,
                                              final IMCallback<List<IMMessage>> callback) {
        // Takes status before conversationId, the reverse of the DAO call's argument order, so
        // callers must follow this signature and not the DAO's.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<IMMessage>>() {
            @Override
            public List<IMMessage> doInBackground() throws Throwable {
                return IMDataBaseManager.getInstance().messageDao().getListByStatus(userId, status, conversationId);
            }

            @Override
            public void onSuccess(List<IMMessage> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "getMessageListByStatus error: database error");
            }
        });
    }

    /**
     * 消息相关 - 获取某个会话的未读状态消息
     */
    public static void getMessageUnreadNum(final String userId, final String conversationId,
                                           final IMCallback<Integer> callback) {
        // Counts unread messages from the message table, which is separate from the conversation's
        // stored unread number; messageReportRead resets both.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Integer>() {
            @Override
            public Integer doInBackground() throws Throwable {
                return IMDataBaseManager.getInstance().messageDao().getUnreadNum(userId, conversationId);
            }

            @Override
            public void onSuccess(Integer result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "getMessageUnreadNum error: database error");
            }
        });
    }

    /**
     * 消息相关 - 上报某个会话的某条消息已读状态
     */
    public static void messageReportRead(final String userId, final String conversationId, final IMCallback<Boolean> callback) {
        // The message returned by getLastBySender supplies the id that goes in the read-report
        // URL; without such a message nothing is sent and false is returned.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                IMMessage msg = IMDataBaseManager.getInstance().messageDao().getLastBySender(userId, conversationId);
                if (msg == null || msg.getMsgId() == null || msg.getMsgId().length() == 0)
                    return false;
                Response response = OkHttpUtils.get()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/chat/msg/read/%s", getApi(), msg.getMsgId()))
                        .addParams("from_id", conversationId)
                        .addParams("user_id", userId)
                        .build()
                        .execute();
                IMApiResponse apiResponse = new IMApiCallback<Object>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                    }
                }.getNetworkResponse(response, 0);
                // Local state changes only after the server accepts: the conversation's unread
                // count becomes 0 and its messages are marked read, and the result is true only if
                // both updates touched a row.
                if (apiResponse.isSuccess()) {
                    boolean result1 = IMDataBaseManager.getInstance().conversationDao().updateUnReadNum(userId, conversationId, 0) > 0;
                    boolean result2 = IMDataBaseManager.getInstance().messageDao().reportRead(userId, conversationId) > 0;
                    return result1 && result2;
                }
                return false;
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "messageReportRead error: database error");
            }
        });
    }

    /**
     * 消息相关 - 统一消息发送接口
     *
     * @param task sdk内置消息发送对象
     */
    public static void send(final IMSendTask task) {
        // The task is registered once: contains uses the task's equals, so sending the same task
        // again adds neither a second entry nor a second callback, yet task.send() still runs each
        // time.
        synchronized (taskList) {
            if (!taskList.contains(task)) {
                taskList.add(task);
                // The task's own success removes it from taskList; onError leaves it listed until
                // an ack, a BLACK rejection or removeSendTask takes it out.
                task.setTaskCallback(new IMCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        synchronized (taskList) {
                            taskList.remove(task);
                        }
                    }

                    @Override
                    public void onError(String code, String message) {

                    }
                });
            }
        }
        // Called outside the lock, so the socket thread's ack matching, which takes the same lock,
        // is not held up while task.send() runs.
        task.send();
    }

    /**
     * Passes a raw frame to SocketManager and returns whatever its send reports; getSeq uses that
     * result to decide whether to poll for the reply.
     */
    static boolean send(byte[] ByteData) {
        return SocketManager.getInstance().send(ByteString.of(ByteData));
    }

    /**
     * 用户相关 - 更新用户签名
     *
     * @param userId 本地用户id
     */
    public static void updateUserSignature(final String userId, final String signature, final IMCallback<IMUserProfile> callback) {
        // Server first, local second, as in the other profile setters: POST the signature, store
        // it locally once accepted, and read the own profile back with userId as both owner and
        // target.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<IMUserProfile>() {
            @Override
            public IMUserProfile doInBackground() throws Throwable {
                Response response = OkHttpUtils.post()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/user/information/%s", getApi(), userId))
                        .addParams("signature", signature)
                        .build()
                        .execute();
                IMApiResponse apiResponse = new IMApiCallback<Object>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }
                }.getNetworkResponse(response, 0);
                // A rejected request returns null, which onSuccess sends to onFail, so the
                // callback never gets a profile that the server did not accept.
                if (apiResponse.isSuccess()) {
                    IMDataBaseManager.getInstance().userDao().updateSignature(userId, signature);
                    return IMDataBaseManager.getInstance().userDao().get(userId, userId);
                }
                return null;
            }

            @Override
            public void onSuccess(IMUserProfile result) {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    onFail(new IllegalAccessException("database error"));
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "updateUserName error: database error");
            }
        });
    }

    /**
     * 用户相关 - 更新用户性别
     *
     * @param userId 本地用户id
     */
    public static void updateUserGender(final String userId, final int gender, final IMCallback<IMUserProfile> callback) {
        // gender is posted and stored as the raw int given; no range is checked here.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<IMUserProfile>() {
            @Override
            public IMUserProfile doInBackground() throws Throwable {
                Response response = OkHttpUtils.post()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/user/information/%s", getApi(), userId))
                        .addParams("gender", gender)
                        .build()
                        .execute();
                IMApiResponse apiResponse = new IMApiCallback<Object>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }
                }.getNetworkResponse(response, 0);
                if (apiResponse.isSuccess()) {
                    IMDataBaseManager.getInstance().userDao().updateGender(userId, gender);
                    return IMDataBaseManager.getInstance().userDao().get(userId, userId);
                }
                return null;
            }

            @Override
            public void onSuccess(IMUserProfile result) {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    onFail(new IllegalAccessException("database error"));
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "updateUserName error: database error");
            }
        });
    }

    /**
     * 用户相关 - 更新用户头像
     *
     * @param userId 本地用户id
     */
    public static void updateUserPortrait(final String userId, final String portrait, final IMCallback<IMUserProfile> callback) {
        // portrait is posted and stored exactly as given; no file is uploaded by this method.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<IMUserProfile>() {
            @Override
            public IMUserProfile doInBackground() throws Throwable {
                Response response = OkHttpUtils.post()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/user/information/%s", getApi(), userId))
                        .addParams("portrait", portrait)
                        .build()
                        .execute();
                IMApiResponse apiResponse = new IMApiCallback<Object>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }
                }.getNetworkResponse(response, 0);
                if (apiResponse.isSuccess()) {
                    IMDataBaseManager.getInstance().userDao().updatePortrait(userId, portrait);
                    return IMDataBaseManager.getInstance().userDao().get(userId, userId);
                }
                return null;
            }

            @Override
            public void onSuccess(IMUserProfile result) {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    onFail(new IllegalAccessException("database error"));
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "updateUserPortrait error: database error");
            }
        });
    }

    /**
     * 用户相关 - 更新用户名称
     *
     * @param userId 本地用户id
     */
    public static void updateUserName(final String userId, final String userName, final IMCallback<IMUserProfile> callback) {
        // Unlike the other profile setters this posts to an auth endpoint with userid and username
        // as form fields rather than an id in the path, then mirrors the name into the local user
        // row.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<IMUserProfile>() {
            @Override
            public IMUserProfile doInBackground() throws Throwable {
                Response response = OkHttpUtils.post()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/auth/signin/account/username", getApi()))
                        .addParams("userid", userId)
                        .addParams("username", userName)
                        .build()
                        .execute();
                IMApiResponse apiResponse = new IMApiCallback<Object>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                    }
                }.getNetworkResponse(response, 0);
                if (apiResponse.isSuccess()) {
                    IMDataBaseManager.getInstance().userDao().updateUserName(userId, userName);
                    return IMDataBaseManager.getInstance().userDao().get(userId, userId);
                }
                return null;
            }

            @Override
            public void onSuccess(IMUserProfile result) {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    onFail(new IllegalAccessException("database error"));
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "updateUserName error: database error");
            }
        });
    }

    /**
     * DELETE with the user id and a one-space body; success only reports true, and local data and
     * the socket connection are left as they are.
     */
    public static void cancellationUser(String userId, final IMCallback<Boolean> callback) {
        OkHttpUtils.delete()
                .addHeader("WS-Version", IM_API_VERSION)
                .url(String.format("%s/api/auth/user", getApi()))
                .addParams("userid", userId)
                .requestBody(" ")
                .build()
                .execute(new IMApiCallback<Object>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                        LogUtils.e(TAG, "cancellationUser error:", code, errorMessage);
                        callback.onError("-1", "cancellationUser error:" + code + ": " + errorMessage);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        callback.onSuccess(true);
                    }
                });
    }

    /**
     * 离线消息相关
     */
    private static boolean isAsync = false;

    /**
     * Stamps userId on every offline batch and bulk-inserts them on the calling thread; an empty
     * list or any failure returns null, which decodeNotice treats as nothing stored.
     */
    static List<Long> addMessageUnreceivedList(final String userId, final List<IMDataUnreceivedMessage> messageList) {
        try {
            if (messageList.size() == 0) return null;
            for (IMDataUnreceivedMessage item : messageList) {
                item.user_id = userId;
            }
            return (IMDataBaseManager.getInstance().unreceivedDao().addList(messageList));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "-1", "addMessageUnreceivedList error: database error");
        }
        return null;
    }

    /**
     * Processes the offline batches that decodeNotice stored: after a fixed 1.5-second pause each
     * batch is decoded, each message goes through addMessage, and then the batch's stored ack
     * frame is sent and its row deleted. A batch that decodes to nothing, including a null result,
     * is also acked and deleted, so it is not processed again.
     */
    public static void getMessageUnreceivedList(final String userId) {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<IMMessage>>() {
            @Override
            public List<IMMessage> doInBackground() throws Throwable {
                Thread.sleep(1500);
                List<IMDataUnreceivedMessage> unreceivedList =
                        IMDataBaseManager.getInstance().unreceivedDao().getList(userId);
                if (unreceivedList != null && unreceivedList.size() != 0) {
                    for (IMDataUnreceivedMessage unreceived : unreceivedList) {
                        List<IMDataMessage> messageList = decodeUnreceivedMessageList(unreceived.messages);
                        if (messageList != null && messageList.size() != 0) {
                            for (IMDataMessage message : messageList) {
                                // An exception from addMessage, such as its missing-conversation
                                // check, ends the whole task in onFail, so this batch and the
                                // later ones stay stored and unacked and isAsync is not reset.
                                addMessage(userId, message);
                            }
                            // 发送ack，删除数据库消息
                            send(unreceived.ack);
                            IMDataBaseManager.getInstance().unreceivedDao().delete(userId, unreceived.from_id);
                        } else {
                            send(unreceived.ack);
                            IMDataBaseManager.getInstance().unreceivedDao().delete(userId, unreceived.from_id);
                        }
                    }
                }
                // The full sync's read marking ends with this pass, whether or not it found a batch.
                isAsync = false;
                return null;
            }

            @Override
            public void onSuccess(List<IMMessage> result) {
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                LogUtils.e(TAG, "-1", "getMessageUnreceivedList error: " + t.getMessage());
            }
        });
    }

    /**
     * socket 协议相关
     */

    static IMDataMessage decodeMessage(int msgType, SocketProtocol protocol) {
        // Reads a chat frame in wire order: sender id, receiver id, seq, timestamp, then the
        // content type and body. The conversation is keyed by the sender, isRead starts at 0, and
        // the message id is rebuilt from sender, receiver and seq with encodeMessageId, the same
        // way acks and other decoders build it.
        try {
            IMDataMessage message = new IMDataMessage();

            message.socketType = msgType;
            String sender = protocol.getWSId();
            String receive = protocol.getWSId();
            long seq = protocol.getLong();
            long timestamp = protocol.getTimestamp();

            message.sender = sender;
            message.receive = receive;
            message.conversationId = message.sender;
            message.seq = seq;
            message.msgId = encodeMessageId(message.sender, message.receive, message.seq);
            message.timestamp = timestamp;
            message.msgType = protocol.getType();
            message.isRead = 0;
            message.status = IMMessageStatus.SEND_SUCCESS;

            message.element = getElement(protocol.getType(), protocol.getBody());
            onDebugHint(String.format("收到新消息: [消息类型]%s: [消息id]%s", "IMElementType " + message.element.getType(), message.msgId));
            // The receipt ack is sent here, before onMessage stores the message with addMessage,
            // and its send result is only logged.
            byte[] ackData = encodeMsgAck(sender, receive, seq, timestamp);
            boolean result = send(ackData);
            LogUtils.d("send msg receive ack: " + result);
            return message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static void decodeNotice(int msgType, SocketProtocol protocol) {
        // Reads the notice header in wire order: self id, other id, a long kept as priority and
        // reused as seq, the timestamp, then the notice type. Type 18 carries one JSON push, type
        // 17 with push.code 4353 a list of IMDataUnreceivedMessage batches, and any other type is
        // only logged.
        try {
            String self = protocol.getWSId();
            String other = protocol.getWSId();
            long priority = protocol.getLong();
            long timestamp = protocol.getTimestamp();
            int noticeType = protocol.getType();
            // push.code selects the handling: ADD_FRIEND and DELETE_FRIEND become system-tip
            // messages in the peer's conversation, PROFILE does nothing, and DELETE_MESSAGE
            // rewrites the element of an already stored message.
            if (noticeType == 18) {
                String body = protocol.getBody();
                JSONObject jsonObject = new JSONObject(body);
                int trigger = jsonObject.getInt("push.code");
                if (trigger == IMSystemTipType.ADD_FRIEND) {
                    IMDataMessage message = new IMDataMessage();
                    message.socketType = msgType;
                    // The peer comes from content.other in the JSON rather than from the frame
                    // header, and the header's priority serves as the seq of the new message id.
                    message.sender = jsonObject.getJSONObject("content").getString("other");
                    message.receive = other;
                    message.seq = priority;
                    message.conversationId = message.sender;
                    message.msgId = encodeMessageId(message.sender, message.receive, message.seq);
                    message.timestamp = timestamp;
                    message.msgType = 17;
                    // Tips from a live notice are stored with isRead 1, while the same tips
                    // decoded from offline batches in decodeUnreceivedMessageList get isRead 0.
                    message.isRead = 1;
                    message.status = IMMessageStatus.SEND_SUCCESS;
                    IMElementSystemTip element = new IMElementSystemTip();
                    element.setTipType(IMSystemTipType.ADD_FRIEND);
                    message.element = element;
                    addMessage(IMManager.getInstance().getUserId(), message);
                    onDebugHint(String.format("收到新消息: [消息类型]%s: [消息id]%s", "IMSystemTipType.ADD_FRIEND", message.msgId));
                } else if (trigger == IMSystemTipType.DELETE_FRIEND) {
                    IMDataMessage message = new IMDataMessage();
                    message.socketType = msgType;
                    message.sender = jsonObject.getJSONObject("content").getString("other");
                    message.receive = other;
                    message.seq = priority;
                    message.conversationId = message.sender;
                    message.msgId = encodeMessageId(message.sender, message.receive, message.seq);
                    message.timestamp = timestamp;
                    message.msgType = 17;
                    message.isRead = 1;
                    message.status = IMMessageStatus.SEND_SUCCESS;
                    IMElementSystemTip element = new IMElementSystemTip();
                    element.setTipType(IMSystemTipType.DELETE_FRIEND);
                    message.element = element;
                    addMessage(IMManager.getInstance().getUserId(), message);
                    onDebugHint(String.format("收到新消息: [消息类型]%s: [消息id]%s", "IMSystemTipType.DELETE_FRIEND", message.msgId));
                } else if (trigger == IMSystemTipType.PROFILE) {
                } else if (trigger == IMSystemTipType.DELETE_MESSAGE) {
                    JSONObject content = jsonObject.getJSONObject("content");
                    String contentMsgId = content.getString("msgid");
                    // The message id layout is read back here: characters 0 to 9 are the sender
                    // and 10 to 19 the receiver, as decimal numbers, and the rest is the seq in
                    // hex. Parsing through Long drops leading zeros, so a sender field of
                    // 0000012345 gives the conversation id 12345.
                    String sender = String.valueOf(Long.parseLong(contentMsgId.substring(0, 10)));
                    String receive = String.valueOf(Long.parseLong(contentMsgId.substring(10, 20)));
                    String seqStr = contentMsgId.substring(20, contentMsgId.length());
                    long seq = Long.parseLong(seqStr, 16);
                    IMElementSystemTip element = new IMElementSystemTip();
                    element.setTipType(IMSystemTipType.DELETE_MESSAGE);
                    onDebugHint(String.format("收到新消息: [消息类型]%s: [消息id]%s", "IMSystemTipType.DELETE_MESSAGE", contentMsgId));
                    String newObservableJson = new Gson().toJson(element);
                    // The message row is kept and its element replaced by a DELETE_MESSAGE tip;
                    // the id from the JSON is upper-cased before both this update and the
                    // read-back below.
                    boolean isSuccess = IMDataBaseManager.getInstance().messageDao().updateElement(IMManager.getInstance().getUserId(), contentMsgId.toUpperCase(), newObservableJson) > 0;
                    // Listeners hear of it only when a row changed: first the conversation keyed
                    // by the parsed sender, as an update, then the rewritten message.
                    if (isSuccess && IMManager.getInstance().getIMListener() != null) {
                        IMConversation oldConversation = IMDataBaseManager.getInstance().conversationDao().get(IMManager.getInstance().getUserId(), sender);
                        if (oldConversation != null)
                            IMManager.getInstance().getIMListener().onUpdateConversation(oldConversation);
                        IMMessage message = IMDataBaseManager.getInstance().messageDao().get(IMManager.getInstance().getUserId(), contentMsgId.toUpperCase());
                        if (message != null)
                            IMManager.getInstance().getIMListener().onUpdateMessage(message);
                    }
                }
                // Every type 18 notice is acked after handling, whatever its push.code; an
                // exception before this point skips the ack.
                byte[] noticeData = encodeNoticeAck(self, other, priority, timestamp);
                send(noticeData);
            } else if (noticeType == 17) {
                String body = protocol.getBody();
                JSONObject jsonObject = new JSONObject(body);
                int flag = jsonObject.getInt("push.code");
                // Only push.code 4353 is handled under type 17; any other code is ignored and no
                // ack is sent.
                if (flag == 4353) {
                    try {
                        String content = jsonObject.getJSONArray("content").toString();
                        List<IMDataUnreceivedMessage> messageList = new Gson().fromJson(content,
                                new TypeToken<List<IMDataUnreceivedMessage>>() {
                                }.getType());
                        // Batches whose from_id is the current user are removed before anything is
                        // stored or acked.
                        Iterator<IMDataUnreceivedMessage> iterator = messageList.iterator();
                        while (iterator.hasNext()) {
                            IMDataUnreceivedMessage dataItem = iterator.next();
                            if (dataItem.from_id.equals(IMManager.getInstance().getUserId())) {
                                iterator.remove();
                            }
                        }
                        // One ack frame is built for the whole notice and copied into every
                        // remaining batch, so getMessageUnreceivedList sends it after processing
                        // each batch; when no batch remains, it is sent at once.
                        byte[] noticeData = encodeNoticeAck(self, other, priority, timestamp);
                        if (messageList == null || messageList.size() == 0) {
                            send(noticeData);
                        } else {
                            for (IMDataUnreceivedMessage data : messageList) {
                                // Messages in batches from the from_id ffffff0000 are given
                                // msg_type 1, which makes decodeUnreceivedMessageList read their
                                // content as push-code JSON instead of chat content.
                                if ("ffffff0000".equals(data.from_id)) {
                                    for (IMMessageJsonInfo mes : data.messages) {
                                        mes.msg_type = 1;
                                    }
                                }
                                data.ack = noticeData;
                            }
                            // The batches are only stored here; they become messages when
                            // getMessageUnreceivedList runs. The debug hint counts stored batches,
                            // not messages, and appears only when IMConfig enables offline
                            // messages.
                            List<Long> result = addMessageUnreceivedList(IMManager.getInstance().getUserId(), messageList);
                            if (IMConfig.isOpenOfflineMsg() && result != null && result.size() > 0) {
                                onDebugHint(String.format("收到离线消息: [消息数量]%s", "" + result.size()));
                            }
                        }
                    } catch (Exception e) {
                        // A parse or storage failure in the offline path is logged and sends no
                        // ack.
                        LogUtils.e("离线消息解析错误" + e.getMessage());
                    }
                }
            } else {
                LogUtils.e("未定义的 IMElementType: " + noticeType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts server history entries one at a time; an entry that throws is logged and skipped,
     * so the result can be shorter than the input.
     */
    static List<IMDataMessage> decodeHistoryList(final String userId, final List<IMMessageJsonInfo> dataList) {
        List<IMDataMessage> messageList = new CopyOnWriteArrayList<>();
        for (IMMessageJsonInfo data : dataList) {
            try {
                IMDataMessage message = new IMDataMessage();
                message.socketType = 1;
                message.sender = data.from_id;
                message.receive = data.to_id;
                message.seq = data.seq;
                message.msgId = encodeMessageId(message.sender, message.receive, message.seq);
                // The conversation is the receiver when isSelf() is true and the sender otherwise.
                message.conversationId = message.isSelf() ? message.receive : message.sender;
                message.timestamp = data.msg_time;
                message.msgType = 17;
                // isRead comes from the server's _is_read, and asyncIsRead then runs with userId
                // already set on the row.
                message.isRead = data._is_read;
                message.status = IMMessageStatus.SEND_SUCCESS;
                message.element = getElement(data.content_type, data.content);

                message.userId = userId;
                message.asyncIsRead();
                messageList.add(message);
            } catch (Exception e) {
                LogUtils.e(TAG, "parser_history_list error: " + e.getMessage());
            }
        }
        return messageList;
    }

    /**
     * Decodes one offline batch. Entries with msg_type 1 hold push-code JSON and become system
     * tips; every other entry is a chat message whose element comes from content_type and content.
     * An exception anywhere returns null for the whole batch, which getMessageUnreceivedList
     * handles like an empty batch: acked and deleted.
     */
    static List<IMDataMessage> decodeUnreceivedMessageList(List<IMMessageJsonInfo> dataList) {
        try {
            List<IMDataMessage> messageList = new CopyOnWriteArrayList<>();
            for (IMMessageJsonInfo data : dataList) {
                IMDataMessage message = new IMDataMessage();
                if (data.msg_type == 1) {
                    JSONObject jsonObject = new JSONObject(data.content);
                    // An entry of msg_type 1 without push.code, or with PROFILE or any other code,
                    // adds nothing to the result.
                    if (jsonObject.has("push.code")) {
                        int pushCode = jsonObject.getInt("push.code");
                        if (pushCode == IMSystemTipType.ADD_FRIEND) {
                            message.socketType = 1;
                            message.sender = jsonObject.getJSONObject("content").getString("other");
                            message.receive = data.to_id;
                            message.seq = data.seq;
                            message.msgId = encodeMessageId(message.sender, message.receive, message.seq);
                            message.conversationId = message.sender;
                            // An entry whose id could not be built is skipped; encodeMessageId
                            // returns null when SocketProtocol.getMessageId throws.
                            if (message.msgId == null || message.msgId.length() == 0) {
                                continue;
                            }
                            message.timestamp = data.msg_time;
                            message.msgType = 17;
                            message.isRead = 0;
                            message.status = IMMessageStatus.SEND_SUCCESS;
                            IMElementSystemTip element = new IMElementSystemTip();
                            element.setTipType(IMSystemTipType.ADD_FRIEND);
                            message.element = element;
                            messageList.add(message);

                        } else if (pushCode == IMSystemTipType.DELETE_FRIEND) {
                            message.socketType = 1;
                            message.sender = jsonObject.getJSONObject("content").getString("other");
                            message.receive = data.to_id;
                            message.seq = data.seq;
                            message.msgId = encodeMessageId(message.sender, message.receive, message.seq);
                            message.conversationId = message.sender;
                            if (message.msgId == null || message.msgId.length() == 0) {
                                continue;
                            }
                            message.timestamp = data.msg_time;
                            message.msgType = 17;
                            message.isRead = 0;
                            message.status = IMMessageStatus.SEND_SUCCESS;
                            IMElementSystemTip element = new IMElementSystemTip();
                            element.setTipType(IMSystemTipType.DELETE_FRIEND);
                            message.element = element;
                            messageList.add(message);

                        } else if (pushCode == IMSystemTipType.PROFILE) {
                            ;
                        } else if (pushCode == IMSystemTipType.DELETE_MESSAGE) {
                            JSONObject content = jsonObject.getJSONObject("content");
                            String contentMsgId = content.getString("msgid");
                            // Same id layout as the live DELETE_MESSAGE notice, but here a new tip
                            // message is built with an id rebuilt from the parsed sender, receiver
                            // and seq, rather than updating a stored element.
                            String sender = String.valueOf(Long.parseLong(contentMsgId.substring(0, 10)));
                            String receive = String.valueOf(Long.parseLong(contentMsgId.substring(10, 20)));
                            String seqStr = contentMsgId.substring(20, contentMsgId.length());
                            long seq = Long.parseLong(seqStr, 16);

                            message.socketType = 1;
                            message.sender = sender;
                            message.receive = receive;
                            message.seq = seq;
                            message.msgId = encodeMessageId(message.sender, message.receive, message.seq);
                            message.conversationId = message.sender;
                            if (message.msgId == null || message.msgId.length() == 0) {
                                continue;
                            }
                            message.timestamp = data.msg_time;
                            message.msgType = 17;
                            message.isRead = 0;
                            message.status = IMMessageStatus.SEND_SUCCESS;
                            IMElementSystemTip element = new IMElementSystemTip();
                            element.setTipType(IMSystemTipType.DELETE_MESSAGE);
                            message.element = element;
                            messageList.add(message);
                        }

                    }
                } else {
                    message.socketType = 1;
                    message.sender = data.from_id;
                    message.receive = data.to_id;
                    message.seq = data.seq;
                    message.msgId = encodeMessageId(data.from_id, data.to_id, data.seq);
                    message.conversationId = message.sender;
                    if (message.msgId == null || message.msgId.length() == 0) {
                        continue;
                    }
                    message.timestamp = data.msg_time;
                    message.msgType = 17;
                    // While a full sync is running, with isAsync set by async and cleared at the
                    // end of getMessageUnreceivedList, offline chat messages are stored with
                    // isRead 1 instead of the server's _is_read.
                    if (!isAsync) {
                        message.isRead = data._is_read;
                    } else {
                        message.isRead = 1;
                    }
                    message.status = IMMessageStatus.SEND_SUCCESS;
                    message.element = getElement(data.content_type, data.content);
                    messageList.add(message);
                }
            }
            return messageList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The first id in the frame is read and discarded; the second gives the conversation, followed
     * by a count and a base seq. The rows are base+1 through base+count, so base 100 and count 3
     * give 101, 102 and 103. Any exception is logged and yields null.
     */
    static List<IMDataSeq> decodeSeq(String userId, SocketProtocol protocol) {
        try {
            protocol.getWSId();
            String conversationId = protocol.getWSId();
            int count = protocol.getSeqNum();
            long baseSeq = protocol.getLong();
            List<IMDataSeq> seqList = new ArrayList<>();
            IMDataSeq data;
            for (int index = 0; index < count; index++) {
                baseSeq++;
                data = new IMDataSeq();
                data.userId = userId;
                data.seq = baseSeq;
                data.conversationId = conversationId;
                seqList.add(data);
            }
            return seqList;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "DecodeSeq error: ", e.getMessage());
        }
        return null;
    }

    /**
     * Returns the message id rebuilt from the ack's ids and seq, the receiver id, and the
     * timestamp as text, in that order; a parse failure returns null.
     */
    static String[] decodeChatAck(SocketProtocol protocol) {
        try {
            String[] temp = new String[3];
            String from_id = protocol.getWSId();
            String to_id = protocol.getWSId();
            long seq = protocol.getLong();
            long timestamp = protocol.getTimestamp();
            temp[0] = encodeMessageId(from_id, to_id, seq);
            temp[1] = to_id;
            temp[2] = timestamp + "";
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only code BLACK is handled: the pending task whose rebuilt id matches is failed and removed,
     * and a BLACK system tip is stored in the conversation keyed by to_id, with a random UUID as
     * its id and the local clock as its time. Other codes are read and dropped.
     */
    static void decodeNAck(int msgType, SocketProtocol protocol) {
        try {
            String from_id = protocol.getWSId();
            String to_id = protocol.getWSId();
            long seq = protocol.getLong();
            long timestamp = protocol.getTimestamp();
            int code = protocol.getCode();
            String body = protocol.getBody();
            if (code == IMSystemTipType.BLACK) {
                IMDataMessage message = new IMDataMessage();
                message.sender = from_id;
                message.receive = to_id;
                message.msgId = UUID.randomUUID().toString();
                message.timestamp = System.currentTimeMillis();
                message.msgType = 17;
                message.conversationId = to_id;
                message.isRead = 1;
                message.status = IMMessageStatus.SEND_SUCCESS;
                IMElementSystemTip element = new IMElementSystemTip();
                element.setTipType(code);
                message.element = element;
                // The task is failed before the tip is stored, so the sender hears of the
                // rejection even if addMessage throws afterwards.
                synchronized (taskList) {
                    for (IMSendTask task : taskList) {
                        if (task.getMessage().getMsgId().equals(encodeMessageId(from_id, to_id, seq))) {
                            task.onSendError("-1", "已被对方拉黑，发送失败");
                            taskList.remove(task);
                            break;
                        }
                    }
                }
                addMessage(IMManager.getInstance().getUserId(), message);
                onDebugHint(String.format("收到新消息: [消息类型]%s: [消息id]%s", "IMSystemTipType.BLACK", message.msgId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps SocketProtocol.getMessageId; any exception is printed and null returned, which is why
     * the decoders check for a null or empty id.
     */
    public static String encodeMessageId(String from_id, String to_id, long seq) {
        String msgId = null;
        try {
            msgId = SocketProtocol.getMessageId(from_id, to_id, seq);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msgId;
    }

    /**
     * Builds the seq request frame: type 4, 30 in the seq-number field, then the user id and the
     * conversation id; getSeq sends it and polls for the rows the type 5 reply produces. A builder
     * failure returns null.
     */
    static byte[] encodeSeq(String userId, String conversationId) {
        try {
            SocketProtocol protocol = new SocketProtocol.ProtocolBuilder()
                    .appendType(4)
                    .appendSeqNum(30)
                    .appendId(userId)
                    .appendId(conversationId)
                    .build();
            return protocol.toBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The ack names the ids in reverse order to the received message: to_id first, then from_id,
     * and then the message's seq and timestamp.
     */
    static byte[] encodeMsgAck(String from_id, String to_id, long seq, long timestamp) {
        // Uses the same 30 in the seq-number field as encodeSeq; a builder failure returns null,
        // which send then receives.
        try {
            SocketProtocol protocol = new SocketProtocol.ProtocolBuilder()
                    .appendType(3)
                    .appendSeqNum(30)
                    .appendId(to_id)
                    .appendId(from_id)
                    .appendLong(seq)
                    .appendTimeStamp(timestamp)
                    .build();
            return protocol.toBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the ids in the notice's own order, unlike encodeMsgAck, puts the notice's priority in
     * the long field and ends with an extra type field of 0; a builder failure returns null.
     */
    static byte[] encodeNoticeAck(String from_id, String to_id, long seq, long timestamp) {
        try {
            SocketProtocol protocol = new SocketProtocol.ProtocolBuilder()
                    .appendType(9)
                    .appendId(from_id)
                    .appendId(to_id)
                    .appendLong(seq)
                    .appendTimeStamp(timestamp)
                    .appendType(0)
                    .build();
            return protocol.toBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps a content type to an element: 1 and 18 keep the raw string as text, while 3, 5 and 4
     * parse JSON in which path and the other fields read with get are required and size and
     * rotation optional. Any other type returns null.
     */
    static IMElement getElement(int type, String dataContent) {
        IMElement element = null;
        try {
            if (type == 1) {
                element = new IMElementText();
                ((IMElementText) element).setText(dataContent);
            } else if (type == 3) {
                element = new IMElementImage();
                JSONObject jsonObject = new JSONObject(dataContent);
                ((IMElementImage) element).setPath(jsonObject.getString("path"));
                ((IMElementImage) element).setHeight(jsonObject.getInt("height"));
                ((IMElementImage) element).setWidth(jsonObject.getInt("width"));
                if (jsonObject.has("size"))
                    ((IMElementImage) element).setSize(jsonObject.getLong("size"));
            } else if (type == 5) {
                element = new IMElementVideo();
                JSONObject jsonObject = new JSONObject(dataContent);
                ((IMElementVideo) element).setPath(jsonObject.getString("path"));
                ((IMElementVideo) element).setHeight(jsonObject.getInt("height"));
                ((IMElementVideo) element).setWidth(jsonObject.getInt("width"));
                ((IMElementVideo) element).setDuration(jsonObject.getLong("duration"));
                if (jsonObject.has("size"))
                    ((IMElementVideo) element).setSize(jsonObject.getLong("size"));
                if (jsonObject.has("rotation"))
                    ((IMElementVideo) element).setRotation(jsonObject.getInt("rotation"));
            } else if (type == 4) {
                element = new IMElementAudio();
                JSONObject jsonObject = new JSONObject(dataContent);
                ((IMElementAudio) element).setPath(jsonObject.getString("path"));
                ((IMElementAudio) element).setDuration(jsonObject.getLong("duration"));
                if (jsonObject.has("size"))
                    ((IMElementAudio) element).setSize(jsonObject.getLong("size"));
            } else if (type == 18) {
                element = new IMElementCustom();
                ((IMElementCustom) element).setText(dataContent);
            }
        } catch (Exception e) {
            // Any parse failure, such as a missing required field, yields a text element with a
            // fixed notice instead of the content.
            element = new IMElementText();
            ((IMElementText) element).setText("[消息格式错误，请升级客户端]");
        }
        return element;
    }

    /**
     * Each ": " in the hint becomes a line break before it reaches the listener, so the hint
     * strings built above show one field per line; nothing is sent when no listener is set.
     */
    static void onDebugHint(String hint) {
        if (IMManager.getInstance().getIMListener() != null)
            IMManager.getInstance().getIMListener().onDebugHint(hint.replace(": ", "\n"));
    }

    /**
     * Given to SocketManager.startConnect by login; it recognises connect and pong frames by their
     * frame type and builds the ping frames.
     */
    private static class IMSocketMessageTask extends SocketMessageTask {
        @Override
        protected boolean receiverConnect(WebSocket webSocket, Object data) {
            if (data instanceof ByteString) {
                try {
                    ByteString byteString = (ByteString) data;
                    byteString = new ByteString(byteString.toByteArray());
                    // Non-binary data and frames that fail to parse both count as not a connect
                    // frame; receiverPong below follows the same rule for pongs.
                    int type = new SocketProtocol(byteString.toByteArray()).getType();
                    return type == TYPE_CONNECT;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        protected boolean receiverPong(WebSocket webSocket, Object data) {
            if (data instanceof ByteString) {
                try {
                    ByteString byteString = (ByteString) data;
                    byteString = new ByteString(byteString.toByteArray());
                    int type = new SocketProtocol(byteString.toByteArray()).getType();
                    return type == TYPE_PING_ACK;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        protected boolean sendPing() {
            // A null from buildPing, when the builder fails, is reported as a failed ping and
            // nothing is sent.
            SocketProtocol protocol = (SocketProtocol) this.buildPing();
            if (protocol == null) {
                return false;
            }
            return SocketManager.getInstance().send(ByteString.of(protocol.toBytes()));
        }

        @Override
        protected Object buildPing() {
            try {
                // The ping carries the current user id and the local time in milliseconds; the id
                // is read for each ping, so it follows IMManager's current user.
                return new SocketProtocol.ProtocolBuilder()
                        .appendType(TYPE_PING)
                        .appendId(IMManager.getInstance().getUserId())
                        .appendTimeStamp(System.currentTimeMillis())
                        .build();
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * IMManager 相关
     */

    public static void login(Context context, final String userId, final String userSign, final IMCallback<Boolean> callback) {
        // Builds the socket headers, including the device id and the token passed as userSign,
        // then on the IO pool seeds a welcome conversation once per user and resets message
        // statuses; only after that does it report success and open the socket.
        final Map headers = new HashMap();
        headers.put("WS-Version", "1.0");
        headers.put("Device-Type", "mobile");
        headers.put("Sys", "android " + DeviceUtils.getSDKVersionName());
        headers.put("Userid", userId);
        headers.put("Device", DeviceUtils.getUniqueDeviceId());
        headers.put("token", userSign);
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // A per-user flag in the IMManager preferences makes the welcome seed one-time; it
                // is set only when both the conversation and the message inserts return a positive
                // row id, so a failed seed is tried again at the next login.
                if (!SPUtils.getInstance("IMManager").getBoolean(userId + "_add_default_message", false)) {
                    IMDataMessage message = new IMDataMessage();
                    message.userId = userId;
                    // The seed comes from the fixed sender 10000, so its conversation is keyed by
                    // that id and its message id is built with seq 0.
                    message.sender = "10000";
                    message.receive = message.userId;
                    message.seq = 0;
                    message.msgId = encodeMessageId(message.sender, message.receive, message.seq);
                    message.element = new IMElementText();
                    ((IMElementText) message.element).setText("你好哇，\n" +
                            "有问题或建议可以随时与我聊聊。\n" +
                            "\n" +
                            "示例团队");
                    message.socketType = 1;
                    message.msgType = 17;
                    message.conversationId = message.sender;
                    message.timestamp = System.currentTimeMillis();
                    message.isRead = 0;
                    message.status = IMMessageStatus.SEND_SUCCESS;

                    IMDataConversation conversation = new IMDataConversation();
                    conversation.userId = userId;
                    conversation.conversationId = message.sender;
                    conversation.type = 17;
                    conversation.un_read_num = 0;
                    if (IMDataBaseManager.getInstance().conversationDao().add(conversation) > 0
                            && IMDataBaseManager.getInstance().messageDao().add(message) > 0)
                        SPUtils.getInstance("IMManager").put(userId + "_add_default_message", true);
                }
                //置换message数据状态
                IMDataBaseManager.getInstance().messageDao().updateStatusToError(userId);
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                // The callback fires before the connection starts, so success means the local
                // setup finished, not that the socket is connected; connection progress arrives
                // through the listener's onState. Any previous connection is stopped before the
                // new one starts.
                callback.onSuccess(true);
                SocketManager.getInstance().addSocketListener(socketListener);
                SocketManager.getInstance().stopConnect(false);
                SocketManager.getInstance().startConnect(SOCKET_URL, headers, true, new IMSocketMessageTask());
            }
        });

    }

    public static void logout(String userId, final IMCallback<Boolean> callback) {
        // Only detaches the listener and stops the socket; stored data and pending tasks are left,
        // and callback may be null.
        SocketManager.getInstance().removeSocketListener(socketListener);
        SocketManager.getInstance().stopConnect(false);
        if (callback != null)
            callback.onSuccess(true);
    }

    /**
     * Takes the path from an image, video or audio element; any other type leaves it empty and
     * fails at once. A path starting with "/" on a message sent by the current user is returned
     * directly as a File without downloading; otherwise imApiUrl plus path is fetched into
     * dirPath.
     */
    public static void download(String imApiUrl, final IMMessage message, String dirPath, final IMDownloadCallback callback) {
        int elementType = message.getElement().getType();
        String path = "";
        if (elementType == 3) {
            path = ((IMElementImage) message.getElement()).getPath();
        }
        if (elementType == 5) {
            path = ((IMElementVideo) message.getElement()).getPath();
        }
        if (elementType == 4) {
            path = ((IMElementAudio) message.getElement()).getPath();
        }
        if (path.length() == 0) {
            callback.onError("-1", "not found file");
            return;
        }
        if (path.toLowerCase().startsWith("/") && isOwnMessage(message)) {
            callback.onSuccess(new File(path));
            return;
        }

        // The name is a random UUID, the current millis and the extension from the last ".". For
        // "/f/a.jpg" that gives "<uuid>_<millis>.jpg"; a path without "." gives no extension.
        int dot = path.lastIndexOf(".");
        String fileName = UUID.randomUUID().toString() + "_" + System.currentTimeMillis() + path.substring(dot < 0 ? path.length() : dot);
        OkHttpUtils.get()
                .addHeader("WS-Version", IM_API_VERSION)
                .url(imApiUrl + path)
                .build()
                .execute(new FileCallBack(dirPath, fileName) {
                    @Override
                    public void onProgress(float progress, long total, int id) {
                        super.onProgress(progress, total, id);
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError("-1", e.getMessage());
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        // The saved file's absolute path is stored as medUuid on the message
                        // object and its row; if the row update fails the file stays on disk but
                        // the caller gets an error.
                        if (file != null && file.exists()) {
                            message.setMedUuid(file.getAbsolutePath());
                            boolean flag = updateMessageMedUuid(IMManager.getInstance().getUserId(),
                                    message.getMsgId(), message.getMedUuid());
                            if (flag) {
                                callback.onSuccess(file);
                            } else {
                                callback.onError("-1", "database update message error");
                            }

                        } else {
                            callback.onError("-1", "download file is null");
                        }
                    }
                });
    }

    /**
     * Full resync, throttled per user: it returns at once when the last successful run, stored in
     * the IMManager preferences under the current IMManager user id, is younger than
     * IMConfig.getAsyncDataInterval(). With an interval of 600000 and a last run 300000 ms ago it
     * skips; after 700000 ms it runs.
     */
    public static void async(final String userId) {
        long time = SPUtils.getInstance("IMManager").getLong(IMManager.getInstance().getUserId() + "_async", 0);
        if (System.currentTimeMillis() - time < IMConfig.getAsyncDataInterval()) return;
        // isAsync is set before the work starts and cleared only at the end of
        // getMessageUnreceivedList, so offline chat messages decoded in between are stored with
        // isRead 1.
        isAsync = true;
        if (IMManager.getInstance().getIMListener() != null) {
            IMManager.getInstance().getIMListener().onAsync(0, null);
        }
        // onAsync reports 0 at the start, 1 after success and 2 with the throwable after a
        // failure.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // Results are collected in memory and written only at the end, so a failure
                // part-way stores nothing from this run; the two sets drop entries that are equal
                // under IMDataUser's and IMDataFriendInfo's equals.
                List<IMDataConversation> conversationList = new ArrayList<>();
                List<IMDataMessage> messageList = new ArrayList<>();
                Set<IMDataUser> userList = new ArraySet<>();
                Set<IMDataFriendInfo> friendList = new ArraySet<>();

                Response response = OkHttpUtils.get()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/chat/msg/conversation/list", getApi()))
                        .addParams("user_id", userId)
                        .build()
                        .execute();
                IMApiResponse<List<IMConversationBean>> apiResponse1 = new IMApiCallback<List<IMConversationBean>>() {
                    @Override
                    public void onError(String code, String errorMessage) {
                    }

                    @Override
                    public void onResponse(List<IMConversationBean> response, int id) {

                    }
                }.getNetworkResponse(response, 0);
                if (apiResponse1.isSuccess()) {
                    // Each request is synchronous: one for the conversation list, two per
                    // conversation for its history page of 30 from the all-zero start id and its
                    // peer profile, then friends and the own profile, so ten conversations cost 23
                    // requests.
                    for (IMConversationBean bean : apiResponse1.data()) {
                        //会话列表
                        conversationList.add(new IMDataConversation(userId, bean.user_id, 17, bean.un_read_num));
                        //会话消息列表
                        Response response1 = OkHttpUtils.get()
                                .addHeader("WS-Version", IM_API_VERSION)
                                .url(String.format("%s/api/chat/msg/history/%s", getApi(), "00000000000000000000000000000000"))
                                .addParams("from_id", bean.user_id)
                                .addParams("user_id", userId)
                                .addParams("num", 30)
                                .build()
                                .execute();
                        IMApiResponse<List<IMMessageJsonInfo>> apiResponse2 = new IMApiCallback<List<IMMessageJsonInfo>>() {
                            @Override
                            public void onError(String code, String errorMessage) {
                            }

                            @Override
                            public void onResponse(List<IMMessageJsonInfo> response, int id) {

                            }
                        }.getNetworkResponse(response1, 0);
                        if (apiResponse2.isSuccess()) {
                            List<IMDataMessage> history = decodeHistoryList(userId, apiResponse2.data());
                            // Stored as read, like the offline messages of a full sync: the
                            // conversation's un_read_num already counts the unread ones.
                            for (IMDataMessage message : history) {
                                // This overwrites the isRead that decodeHistoryList derived from
                                // _is_read and asyncIsRead, so every history row of a sync is
                                // stored with isRead 0.
                                message.isRead = 0;
                            }
                            messageList.addAll(history);
                        }
                        //会话用户信息
                        Response response2 = OkHttpUtils.get()
                                .addHeader("WS-Version", IM_API_VERSION)
                                .url(String.format("%s/api/user/information/%s", getApi(), bean.user_id))
                                .build()
                                .execute();
                        IMApiResponse<IMUserInfoJsonBean> apiResponse3 = new IMApiCallback<IMUserInfoJsonBean>() {
                            @Override
                            public void onError(String code, String errorMessage) {

                            }

                            @Override
                            public void onResponse(IMUserInfoJsonBean response, int id) {

                            }
                        }.getNetworkResponse(response2, 0);
                        if (apiResponse3.isSuccess()) {
                            IMUserInfoJsonBean userInfo = apiResponse3.data();
                            userList.add(new IMDataUser(userInfo));
                        }
                    }
                }
                //用户列表
                Response response3 = OkHttpUtils.get()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/user/%s/friends/list/all", getApi(), userId))
                        .build()
                        .execute();
                IMApiResponse<List<IMFriendInfoJsonBean>> apiResponse4 =
                        new IMApiCallback<List<IMFriendInfoJsonBean>>() {
                            @Override
                            public void onError(String code, String errorMessage) {
                            }

                            @Override
                            public void onResponse(List<IMFriendInfoJsonBean> response, int id) {

                            }
                        }.getNetworkResponse(response3, 0);
                if (apiResponse4.isSuccess()) {
                    // Each friend adds both a profile and a friend row, merged into the same user
                    // set as the conversation peers.
                    for (IMFriendInfoJsonBean userInfo : apiResponse4.data()) {
                        userList.add(new IMDataUser(userInfo));
                        friendList.add(new IMDataFriendInfo(userId, userInfo));
                    }
                }
                //我的个人信息
                Response response4 = OkHttpUtils.get()
                        .addHeader("WS-Version", IM_API_VERSION)
                        .url(String.format("%s/api/user/information/%s", getApi(), userId))
                        .build()
                        .execute();
                IMApiResponse<IMUserInfoJsonBean> apiResponse5 = new IMApiCallback<IMUserInfoJsonBean>() {
                    @Override
                    public void onError(String code, String errorMessage) {

                    }

                    @Override
                    public void onResponse(IMUserInfoJsonBean response, int id) {

                    }
                }.getNetworkResponse(response4, 0);
                if (apiResponse5.isSuccess()) {
                    IMUserInfoJsonBean userInfo = apiResponse5.data();
                    userList.add(new IMDataUser(userInfo));
                }
                // Conversations, messages, users and friends are written in this order; an
                // exception in any write skips the later ones and ends in onFail without storing
                // the sync time.
                IMDataBaseManager.getInstance().conversationDao().addList(conversationList);
                IMDataBaseManager.getInstance().messageDao().addList(messageList);
                IMDataBaseManager.getInstance().userDao().addList(userList);
                IMDataBaseManager.getInstance().userDao().addFriendList(friendList);
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                // The sync time is stored only after success, so a failed run can be repeated on
                // the next call without waiting for the interval.
                SPUtils.getInstance("IMManager").put(IMManager.getInstance().getUserId() + "_async", System.currentTimeMillis());
                if (IMManager.getInstance().getIMListener() != null) {
                    IMManager.getInstance().getIMListener().onAsync(1, null);
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                if (IMManager.getInstance().getIMListener() != null) {
                    IMManager.getInstance().getIMListener().onAsync(2, t);
                }
            }
        });
    }

    /**
     * Returns IM_API_URL as fixed when the class loaded.
     */
    public static String getApi() {
        return IM_API_URL;
    }

    /**
     * false when no user id is set in IMManager; otherwise the sender is compared as a string with
     * the current user id.
     */
    private static boolean isOwnMessage(IMMessage message) {
        String selfId = IMManager.getInstance().getUserId();
        return selfId != null && selfId.equals(message.getSender());
    }

}
