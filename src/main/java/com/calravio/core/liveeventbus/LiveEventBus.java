/*
 * Static entry point over the LiveEventBusCore singleton: each get returns an Observable for a key
 * and type, and config() returns that singleton's settings.
 */
package com.calravio.core.liveeventbus;

import com.calravio.core.liveeventbus.core.Config;
import com.calravio.core.liveeventbus.core.LiveEvent;
import com.calravio.core.liveeventbus.core.LiveEventBusCore;
import com.calravio.core.liveeventbus.core.Observable;

public final class LiveEventBus {
    public static <T> Observable<T> get(String key, Class<T> type) {
        return LiveEventBusCore.get().with(key, type);
    }

    public static Observable<Object> get(String key) {
        return get(key, Object.class);
    }

    /**
     * The key is the class's fully qualified name, so an event class a.b.MyEvent always maps to
     * the key "a.b.MyEvent".
     */
    public static <T extends LiveEvent> Observable<T> get(Class<T> type) {
        return get(type.getName(), type);
    }

    public static Config config() {
        return LiveEventBusCore.get().config();
    }
}
