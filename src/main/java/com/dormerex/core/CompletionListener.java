/*
 * Holds an OnCanceledListener and an executor for a Task; when onComplete sees a canceled task and
 * cancel has not cleared the listener, it hands a ReleaseTask to the executor. The listener field
 * is read and cleared under lock, and the two static accessors expose the listener and lock to
 * other code.
 */
package com.dormerex.core;

import java.util.concurrent.Executor;

import androidx.annotation.Nullable;
import androidx.annotation.GuardedBy;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.PendingTask;
import com.google.android.gms.tasks.Task;

public final class CompletionListener implements PendingTask {
    @Nullable
    @GuardedBy("mLock")
    public OnCanceledListener listener;
    public final Object lock = new Object();
    public final Executor executor;

    public CompletionListener(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnCanceledListener getListener(CompletionListener completionListener) {
        return completionListener.listener;
    }

    public static Object getLock(CompletionListener completionListener) {
        return completionListener.lock;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(Task info) {
        if (info.isCanceled()) {
            synchronized (lock) {
                // A null listener means cancel already ran, so nothing is scheduled.
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new ReleaseTask(this));
        }
    }
}
