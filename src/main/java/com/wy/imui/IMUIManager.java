/*
 * Acts as a single shared front for the IM SDK, relaying its callbacks and keeping per-user UI
 * state. init() hands the private imListener to IMManager, and from then on each SDK event is
 * passed on to every listener in listenerList. The conversation, new-message, updated-message and
 * debug-hint events are posted to the UI thread. The other events are called straight away on the
 * thread the SDK used. Audio-playing flags and conversation drafts are kept in the "IMManager"
 * SPUtils file under keys made from the current user id and the conversation id. Cache cleanup and
 * cache sizing run on a background thread and report back through an IMCallback.
 */
package com.wy.imui;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.calravio.core.CoreConstants;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.wy.imui.widget.face.FaceManager;
import com.wy.sdk.IMManager;
import com.wy.sdk.bean.IMConversation;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.bean.IMState;
import com.wy.sdk.bean.IMUserProfile;
import com.wy.sdk.callback.IMCallback;
import com.wy.sdk.common.IMConfig;
import com.wy.sdk.listener.IMListener;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM UI管理，进行初始化
 */
public class IMUIManager {

    /**
     * This list is copy-on-write, so the for-each loops below may run on any thread while
     * listeners are added or removed, including from inside a callback.
     */
    private List<IMListener> listenerList = new CopyOnWriteArrayList<>();

    /**
     * Only stored and returned by its getters and setter; nothing else in this class reads it.
     */
    private boolean openDraft = false;
    /**
     * Defaults to true, unlike the two flags beside it.
     */
    private boolean openReadReport = true;
    private boolean openCompressor = false;

    /**
     * 图片、视频、文件存放地址
     */
    public String apiMedia = IMConfig.getApiMedia();

    /**
     * Used as the Context for Glide and as the source of the cache directory in the cache methods
     * below.
     */
    public Application getApp() {
        return Utils.getApp();
    }

    /**
     * 登录
     *
     * @param userId
     * @param password
     */
    public void login(String userId, String password, IMCallback<Boolean> callback) {
        // Each SDK outcome is passed back through ThreadUtils.runOnUiThread, so the caller gets
        // the result on the UI thread whatever thread the SDK answers on; callback is called
        // without a null check, so it must be non-null.
        IMManager.getInstance().login(userId, password, new IMCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }

            @Override
            public void onError(String code, String message) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(code, message);
                    }
                });
            }
        });
    }

    /**
     * 注册监听
     *
     * @param listener
     */
    public void addListener(IMListener listener) {
        // The contains check makes registration idempotent, so one listener added twice is still
        // called once per event; matching uses equals().
        if (listenerList.contains(listener)) {
            return;
        }
        listenerList.add(listener);
    }

    /**
     * 取消监听
     *
     * @param listener
     */
    public void removeListener(IMListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        listenerList.remove(listener);
    }

    /**
     * 清理图片、文件、视频、语音缓存
     *
     * @param callback
     */
    public void clearCache(IMCallback<Boolean> callback) {

        // Runs on a background thread because Glide's clearDiskCache must not be called on the
        // main thread.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {

            @Override
            public Boolean doInBackground() throws Throwable {
                // Only the files inside each directory are deleted; the directories themselves
                // stay. The total is then cleared along with Glide's disk cache, so that
                // getCacheSize reads near zero afterward.
                FileUtils.deleteFilesInDir(CoreConstants.DIRECTORY_IMAGE);
                FileUtils.deleteFilesInDir(CoreConstants.DIRECTORY_MOVIES);
                FileUtils.deleteFilesInDir(CoreConstants.DIRECTORY_MUSIC);
                FileUtils.deleteFilesInDir(CoreConstants.DIRECTORY_DOWNLOAD);
                Glide.get(getApp()).clearDiskCache();
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                // Reports the fixed code "-1"; if the Throwable has no message, the text ends in
                // "null".
                callback.onError("-1", "清除缓存失败：" + t.getMessage());
            }
        });

    }

    /**
     * 获取缓存大小
     *
     * @param callback
     */
    public void getCacheSize(IMCallback<String> callback) {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {

            @Override
            public String doInBackground() throws Throwable {
                // This is Glide's default disk-cache folder under the app cache dir, so the total
                // covers the same Glide cache that clearCache empties.
                long glide = FileUtils.getLength(new File(getApp().getCacheDir().getAbsolutePath() + File.separator + "image_manager_disk_cache"));
                long img = FileUtils.getLength(new File(CoreConstants.DIRECTORY_IMAGE));
                long movie = FileUtils.getLength(new File(CoreConstants.DIRECTORY_MOVIES));
                long music = FileUtils.getLength(new File(CoreConstants.DIRECTORY_MUSIC));
                long download = FileUtils.getLength(new File(CoreConstants.DIRECTORY_DOWNLOAD));

                LogUtils.d(glide, img, movie, music, download);
                // The five byte counts are added and formatted with one decimal place. For
                // example, 1,048,576 + 524,288 bytes gives "1.5MB".
                return ConvertUtils.byte2FitMemorySize(glide + img + movie + music + download, 1);
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.onError("-1", "获取缓存大小失败：" + t.getMessage());
            }
        });
    }

    /**
     * 获取音频播放状态
     *
     * @param conversationId
     * @return
     */
    public boolean getAudioPlaying(String conversationId) {
        // The key depends on the logged-in user, so user "u1" in conversation "c9" reads
        // "u1_audioPlaying_c9". If nothing has been stored, the result is false.
        return SPUtils.getInstance("IMManager").getBoolean(IMManager.getInstance().getUserId() + "_audioPlaying_" + conversationId, false);
    }

    /**
     * 设置音频播放状态
     *
     * @param conversationId
     * @param playing
     */
    public void setAudioPlaying(String conversationId, boolean playing) {
        // Writes the same per-user key that getAudioPlaying reads.
        SPUtils.getInstance("IMManager").put(IMManager.getInstance().getUserId() + "_audioPlaying_" + conversationId, playing);
    }

    /**
     * 会话草稿改变接口
     */
    private List<UIConversationDraftListener> draftListenerList = new LinkedList<>();

    /**
     * 注册监听
     *
     * @param listener
     */
    public void addConversationDraftListener(UIConversationDraftListener listener) {
        // Unlike addListener, there is no duplicate check, so a listener added twice is notified
        // twice per save.
        draftListenerList.add(listener);
    }

    /**
     * 取消监听
     *
     * @param listener
     */
    public void removeConversationDraftListener(UIConversationDraftListener listener) {
        draftListenerList.remove(listener);
    }

    /**
     * 保存草稿数据
     *
     * @param conversationId
     * @param draft
     */
    public void saveConversationDraft(String conversationId, String draft) {
        // An empty id returns without storing or notifying; conversationId must be non-null, or
        // length() throws.
        if (!(conversationId.length() > 0)){
            return;
        }
        // Saved under a user-scoped key, so each account keeps its own drafts; an empty draft is
        // stored as is.
        SPUtils.getInstance("IMManager").put(IMManager.getInstance().getUserId() + "_conversation_draft_" + conversationId, draft);
        // Listeners run on the caller's thread, after the value is written, so a listener that
        // calls getConversationDraft sees the new text.
        for (UIConversationDraftListener listener:draftListenerList){
            listener.onUpdateConversationDraft(conversationId,draft);
        }
    }

    /**
     * 获取草稿数据
     * @param conversationId
     * @return
     */
    public String getConversationDraft(String conversationId){
        // Returns an empty string when no draft has been saved for this user and conversation.
        return SPUtils.getInstance("IMManager").getString(IMManager.getInstance().getUserId() + "_conversation_draft_" + conversationId,"");
    }

    /**
     * 获取是否开启草稿
     */
    public boolean isOpenDraft() {
        return openDraft;
    }

    /**
     * 设置是否开启草稿
     * @param openDraft
     */
    public void setOpenDraft(boolean openDraft) {
        this.openDraft = openDraft;
    }

    /**
     * 获取是否开启消息已读上报
     * @return
     */
    public boolean isOpenReadReport() {
        return openReadReport;
    }

    /**
     * 设置是否开启消息已读上报
     * @param openReadReport
     */
    public void setOpenReadReport(boolean openReadReport) {
        this.openReadReport = openReadReport;
    }

    /**
     * 是否开启压缩
     * @return
     */
    public boolean isOpenCompressor() {
        return openCompressor;
    }

    /**
     * 设置是否开启压缩
     * @param openCompressor
     */
    public void setOpenCompressor(boolean openCompressor) {
        this.openCompressor = openCompressor;
    }

    /**
     * 设置用户资料主动更新时间
     *
     * @param time
     */
    public void setProfileAutoUpdate(Long time) {
        // The value goes straight to IMConfig and is not kept in this class; getProfileAutoUpdate
        // reads it back from IMConfig.
        IMConfig.setUserProfileUpdateTime(time);
    }

    /**
     * 开启离线消息
     * @param open
     */
    public void setOpenOfflineMsg(boolean open) {
        IMConfig.setOpenOfflineMsg(open);
    }

    /**
     * 开启自动数据同步
     * @param open
     */
    public void setOpenAsyncData(boolean open) {
        IMConfig.setOpenAsyncData(open);
    }

    /**
     * 设置自动数据同步时间间隔
     * @param interval
     */
    public void setAsyncDataInterval(long interval){
        IMConfig.setAsyncDataInterval(interval);
    }

    /**
     * Getters for the flags WyApp sets as Kotlin properties.
     */
    public boolean getOpenDraft() {
        return openDraft;
    }

    public boolean getOpenReadReport() {
        return openReadReport;
    }

    public boolean getOpenCompressor() {
        return openCompressor;
    }

    /**
     * Unlike the three getters above, these three read IMConfig, so they show what the setters
     * below forwarded.
     */
    public boolean getOpenOfflineMsg() {
        return IMConfig.isOpenOfflineMsg();
    }

    public long getAsyncDataInterval() {
        return IMConfig.getAsyncDataInterval();
    }

    public Long getProfileAutoUpdate() {
        return IMConfig.getProfileAutoUpdateInterval();
    }

    /**
     * SDK回调
     */
    private IMListener imListener = new IMListener() {
        // Each override first calls the base IMListener, then relays the event to every registered
        // listener.
        @Override
        public void onNewConversation(IMConversation conversation) {
            super.onNewConversation(conversation);
            // Posted to the UI thread, so listeners get this event after the SDK call has
            // returned.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (IMListener listener : listenerList) {
                        listener.onNewConversation(conversation);
                    }
                }
            });
        }

        @Override
        public void onUpdateConversation(IMConversation conversation) {
            super.onUpdateConversation(conversation);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (IMListener listener : listenerList) {
                        listener.onUpdateConversation(conversation);
                    }
                }
            });
        }

        @Override
        public void onDeleteConversation(String conversationId) {
            super.onDeleteConversation(conversationId);
            // Not posted to the UI thread: listeners run on whatever thread the SDK used to report
            // the deletion.
            for (IMListener listener : listenerList) {
                listener.onDeleteConversation(conversationId);
            }
        }

        @Override
        public void onNewMessage(IMMessage msg) {
            super.onNewMessage(msg);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (IMListener listener : listenerList) {
                        listener.onNewMessage(msg);
                    }
                }
            });
        }

        @Override
        public void onUpdateMessage(IMMessage msg) {
            super.onUpdateMessage(msg);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (IMListener listener : listenerList) {
                        listener.onUpdateMessage(msg);
                    }
                }
            });
        }

        @Override
        public void onDeleteMessage(IMMessage msg) {
            super.onDeleteMessage(msg);
            // Called directly, the same as the conversation deletion above, while new and updated
            // messages go through the UI thread.
            for (IMListener listener : listenerList) {
                listener.onDeleteMessage(msg);
            }
        }

        @Override
        public void onAddFriend(String userId) {
            super.onAddFriend(userId);
            for (IMListener listener : listenerList) {
                listener.onAddFriend(userId);
            }
        }

        @Override
        public void onDeleteFriend(String userId) {
            super.onDeleteFriend(userId);
            for (IMListener listener : listenerList) {
                listener.onDeleteFriend(userId);
            }
        }

        @Override
        public void onUpdateUserProfile(IMUserProfile userProfile) {
            super.onUpdateUserProfile(userProfile);
            for (IMListener listener : listenerList) {
                listener.onUpdateUserProfile(userProfile);
            }
        }

        @Override
        public void onUpdateShield(String otherUserId, int shield) {
            super.onUpdateShield(otherUserId, shield);
            for (IMListener listener : listenerList) {
                listener.onUpdateShield(otherUserId, shield);
            }
        }

        @Override
        public void onState(IMState state) {
            super.onState(state);
            // Connection state changes reach listeners on the SDK's own thread, so a listener that
            // touches views must switch threads itself.
            for (IMListener listener : listenerList) {
                listener.onState(state);
            }
        }

        @Override
        public void onDebugHint(String info) {
            super.onDebugHint(info);
            // Debug hints are posted to the UI thread, unlike the friend, profile, shield, state,
            // foreground, background and sync events in this listener.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (IMListener listener : listenerList) {
                        listener.onDebugHint(info);
                    }
                }
            });
        }

        @Override
        public void onAppForeground() {
            super.onAppForeground();
            for (IMListener listener : listenerList) {
                listener.onAppForeground();
            }
        }

        @Override
        public void onAppBackground() {
            super.onAppBackground();
            for (IMListener listener : listenerList) {
                listener.onAppBackground();
            }
        }

        @Override
        public void onAsync(int itemsCount, Throwable throwable) {
            super.onAsync(itemsCount, throwable);
            // itemsCount and throwable are passed on exactly as the SDK gave them, with no checks
            // here.
            for (IMListener listener : listenerList) {
                listener.onAsync(itemsCount, throwable);
            }
        }

    };

    /**
     * 必须初始化
     * 注册监听，初始存储表情
     */
    public void init() {
        // The SDK is set up before imListener is attached. Until setIMListener runs, no SDK event
        // reaches listenerList, so this must be called before relying on any listener.
        IMManager.getInstance().init();
        IMManager.getInstance().setIMListener(imListener);

        //存储表情
        FaceManager.loadFaceFiles();
    }

    /**
     * 已登录时清理监听并退出登录
     */
    public void onDestroy() {
        // When no user is logged in, nothing is cleared, so registered listeners and draft
        // listeners stay in place.
        if (IMManager.getInstance().isLogin()) {
            listenerList.clear();
            // Logout is started with a null callback, so its result is not reported to anyone.
            IMManager.getInstance().logout(null);
            draftListenerList.clear();
        }
    }

    /**
     * 单例
     */
    static class Holder {
        /**
         * The nested holder class is only set up on the first getInstance call, so the JVM's class
         * initialisation creates the single instance lazily and only once.
         */
        static IMUIManager holder = new IMUIManager();
    }

    /**
     * Private, so the only instance is the one held in Holder.
     */
    private IMUIManager() {
    }

    public static IMUIManager getInstance() {
        return Holder.holder;
    }

}
