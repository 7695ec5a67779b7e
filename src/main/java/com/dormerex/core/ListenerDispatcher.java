package com.dormerex.core;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class ListenerDispatcher implements PendingTask{
    public final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    public ErrorCallback listener;
    public final Object lock = new Object();

    public ListenerDispatcher(Executor executor, ErrorCallback listener){
        this.executor =executor;
        this.listener=listener;
    }

    public static ErrorCallback getListener(ListenerDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(ListenerDispatcher dispatcher) {
        return dispatcher.lock;
    }

    /**
     * Only results that are neither successful nor cancelled are forwarded. The listener check
     * holds the lock, but delivery runs later on the executor, so a clear after this check does
     * not stop that delivery.
     */
    @Override
    public final void dispatch( final AdInfo adInfo) {
        if (!adInfo.isSuccessful() && !adInfo.isCanceled()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new AdInfoDelivery(this, adInfo));
        }
    }

    /**
     * Later dispatches become no-ops once the listener is null.
     */
    @Override
    public final void clearListener() {
        synchronized (lock) {
            listener = null;
        }
    }

}
