/*
 * Passes a failed task to an OnFailureListener on a chosen executor, and lets cancel stop
 * deliveries that have not yet passed the listener check.
 */
package com.dormerex.core;

import java.util.concurrent.Executor;

import androidx.annotation.Nullable;
import androidx.annotation.GuardedBy;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.PendingTask;
import com.google.android.gms.tasks.Task;

public final class ListenerDispatcher implements PendingTask{
    public final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    public OnFailureListener listener;
    public final Object lock = new Object();

    public ListenerDispatcher(Executor executor, OnFailureListener listener){
        this.executor =executor;
        this.listener=listener;
    }

    public static OnFailureListener getListener(ListenerDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(ListenerDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void onComplete( final Task adInfo) {
        // Only failed tasks reach the listener; successful and cancelled ones are ignored.
        if (!adInfo.isSuccessful() && !adInfo.isCanceled()) {
            // The null check shares the lock with cancel, so a cancel made before this point stops
            // delivery; the delivery itself runs on the executor outside the lock.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new AdInfoDelivery(this, adInfo));
        }
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

}
