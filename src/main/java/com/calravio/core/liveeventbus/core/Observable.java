package com.calravio.core.liveeventbus.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * One event channel of the bus. Observers see only the events posted after they subscribe.
 */
public interface Observable<T> {

    /**
     * Delivers to the observers of this process, on the main thread.
     */
    void post(T value);

    /**
     * Delivers here and, by broadcast, to the other apps listening on the same key.
     */
    void postAcrossApp(T value);

    /**
     * The observer is called while the owner is at least started and removed when it is destroyed.
     */
    void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer);

    void observeForever(@NonNull Observer<T> observer);

    void removeObserver(@NonNull Observer<T> observer);
}
