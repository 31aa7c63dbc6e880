/*
 * Receives notification-click intents, whether as a fresh launch or through onNewIntent. It parses
 * each one into a PMessage, passes it to WYPush.clickNotification, and closes itself 1.5 seconds
 * later.
 */
package com.wy.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

/**
 * 通知点击回调
 */

public class BaseNotifyClickActivity extends Activity {

    private static final String TAG = "BaseNotifyClickActivity";

    /**
     * Created lazily on the first add. Because it is a HashSet, adding an equal listener twice
     * keeps one copy, and it is not synchronized.
     */
    public static Set<INotifyListener> notifyListeners;

    public static void addNotifyListener(INotifyListener listener) {
        if (notifyListeners == null) {
            notifyListeners = new HashSet<>();
        }
        notifyListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PLog.i(TAG, "onCreate()");
        Intent intent = getIntent();
        onMessage(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 处理通知点击的消息，随后延时关闭页面
     */
    public void onMessage(Intent intent) {
        PMessage msg = PMessage.parseIntent(intent);
        WYPush.getInstance(getApplicationContext()).clickNotification(getApplicationContext(), msg);

        // The Handler binds to the main thread's looper here. Each message handled schedules its
        // own finish, so the activity closes 1500 ms after the first click even if another arrives
        // in between.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseNotifyClickActivity.this.finish();
            }
        }, 1500);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PLog.i(TAG, "onNewIntent()");
        onMessage(intent);
    }

    public interface INotifyListener {
        String getMsgSource();
        String parseMsgFromIntent(Intent intent);
    }
}
