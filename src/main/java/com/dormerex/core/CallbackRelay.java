/*
 * Forwards a successful task result to a listener on a given executor, unless cancel has cleared
 * the listener before the check. onComplete drops failed tasks, checks under lock that the
 * listener is still set, then hands this relay and the task to a TaskRunnable2 on the executor;
 * cancel clears the listener under the same lock.
 */
package com.dormerex.core;

import java.util.concurrent.Executor;

import androidx.annotation.Nullable;
import androidx.annotation.GuardedBy;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.PendingTask;
import com.google.android.gms.tasks.Task;

public final class CallbackRelay implements PendingTask {

    public final Object lock = new Object();
    public final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    public OnSuccessListener callback;

    public CallbackRelay(Executor executor, OnSuccessListener callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public static OnSuccessListener getCallback(CallbackRelay relay) {
        return relay.callback;
    }

    public static Object getLock(CallbackRelay relay) {
        return relay.lock;
    }

    @Override // com.dormerex.core.PendingTask
    public final void onComplete(Task adInfo) {
        if (!adInfo.isSuccessful()) {
            return;
        }
        // The listener is checked under the lock, but the dispatch below happens after the lock is
        // released.
        synchronized (this.lock) {
            if (this.callback == null) {
                return;
            }
        }
        this.executor.execute(new TaskRunnable2(this, adInfo));
    }

    @Override // com.dormerex.core.PendingTask
    public final void cancel() {
        synchronized (this.lock) {
            this.callback = null;
        }
    }
}
