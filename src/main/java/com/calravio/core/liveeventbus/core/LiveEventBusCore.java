/*
 * Keeps one event channel per string key, created on first request and kept for the singleton's
 * lifetime. A channel wraps a MutableLiveData together with a version counter. Every post reaches
 * LiveData on the main thread and raises the version. Each observer is replaced by a wrapper that
 * remembers the version at subscribe time and passes on only values posted after it. The
 * observer-to-wrapper map lets removeObserver find the wrapper that LiveData actually holds.
 */
package com.calravio.core.liveeventbus.core;

import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one channel a key. A channel is a LiveData whose observers are wrapped so that they skip
 * what was posted before they subscribed.
 */
public final class LiveEventBusCore {

    /**
     * Action and extras of the broadcast that postAcrossApp sends.
     */
    public static final String ACTION_LEB_IPC = "intent.action.ACTION_LEB_IPC";
    /**
     * Extra names for the key and the Serializable value in the broadcast sent by postAcrossApp.
     */
    public static final String KEY = "leb_ipc_key";
    public static final String VALUE = "leb_ipc_value";

    private static final LiveEventBusCore INSTANCE = new LiveEventBusCore();

    /**
     * Guarded by the lock on with(); entries are never removed, so a key keeps its channel and
     * observers.
     */
    private final Map<String, Channel<Object>> channels = new HashMap<>();
    private final Config config = new Config();

    public static LiveEventBusCore get() {
        return INSTANCE;
    }

    /**
     * Synchronized so two first calls for one key get the same Channel. The Class argument is
     * never checked: the cast is unchecked, so one key used with two types shares a single
     * channel.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> with(String key, Class<T> type) {
        Channel<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<>(key);
            channels.put(key, channel);
        }
        return (Observable<T>) channel;
    }

    public Config config() {
        return config;
    }

    private class Channel<T> implements Observable<T> {
        private final String key;
        private final MutableLiveData<T> liveData = new MutableLiveData<>();
        private final Map<Observer<T>, Observer<T>> wrappers = new HashMap<>();
        /**
         * Raised once per post on the main thread; wrappers compare against it to tell new events
         * from ones posted before they subscribed.
         */
        private int version = 0;

        Channel(String key) {
            this.key = key;
        }

        @Override
        public void post(T value) {
            // Raising the version before setValue means a wrapper called from setValue already
            // sees the new, higher version and delivers.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                version++;
                liveData.setValue(value);
            } else {
                // From any other thread, the value is re-posted to the main looper, and post runs
                // again there, so version and setValue change only on the main thread.
                new android.os.Handler(Looper.getMainLooper()).post(() -> post(value));
            }
        }

        @Override
        public void postAcrossApp(T value) {
            post(value);
            // The value must be Serializable, or this cast throws after the local post has already
            // gone out.
            Intent intent = new Intent(ACTION_LEB_IPC).putExtra(KEY, key).putExtra(VALUE, (Serializable) value);
            Utils.getApp().sendBroadcast(intent);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            // LiveData replays its current value when the owner starts, but the wrapper's snapshot
            // equals the version, so that old value is skipped.
            Observer<T> wrapper = wrap(observer);
            liveData.observe(owner, wrapper);
            // On ON_DESTROY, the map entry is dropped only if it is still this wrapper; a later
            // observe of the same observer has replaced it, and that newer entry must stay.
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && wrappers.get(observer) == wrapper) {
                    wrappers.remove(observer);
                }
            });
        }

        @Override
        public void observeForever(@NonNull Observer<T> observer) {
            liveData.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<T> observer) {
            // Falls back to the raw observer when no wrapper is mapped, for example after
            // ON_DESTROY has cleared the entry.
            Observer<T> wrapper = wrappers.remove(observer);
            liveData.removeObserver(wrapper != null ? wrapper : observer);
        }

        private Observer<T> wrap(Observer<T> observer) {
            // Example: with version at 3, since is 3. A replayed value fails 3 > 3 and is skipped.
            // The next post makes version 4, and 4 > 3 delivers it.
            final int since = version;
            Observer<T> wrapper = value -> {
                if (version > since) {
                    observer.onChanged(value);
                }
            };
            // Wrapping the same observer again overwrites its entry, so removeObserver can then
            // reach only the newest wrapper.
            wrappers.put(observer, wrapper);
            return wrapper;
        }
    }
}
