/*
 * LiveData that delivers each set value at most once. setValue raises a pending flag, and the
 * wrapping observer atomically clears it before forwarding the value. As a result, an observer
 * that becomes active again does not get the old value. With several observers only the first
 * notified receives it, and call() sends a null event.
 */
package com.example.tiktok.utils.lifecycle;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingLiveEvent<T> extends MutableLiveData<T> {
    public static final SingLiveEvent.SingLiveEventCompanion Companion = new SingLiveEvent.SingLiveEventCompanion();
    private static final String TAG = "SingleLiveEvent";
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (this.hasActiveObservers()) {
            Log.d(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Deliver a value only once after each setValue.
        super.observe(owner, t -> {
            // compareAndSet succeeds only once per setValue; other wrappers and any repeat
            // delivery of the same value find the flag false and skip.
            if (this.mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }

        });
    }

    @Override
    @MainThread
    public void setValue(T t) {
        // The flag is set before super.setValue, which notifies active observers synchronously, so
        // it is already up when they check it.
        this.mPending.set(true);
        super.setValue(t);
    }

    @MainThread
    public final void call() {
        this.setValue(null);
    }

    public static final class SingLiveEventCompanion {
    }
}
