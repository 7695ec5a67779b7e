package com.dormerex.core;

import com.google.android.gms.tasks.Task;

/**
 * Hands a successful task's result to the relay's callback, if the relay still has one. Written
 * from its only caller, CallbackRelay; the success counterpart of AdInfoDelivery.
 */
public final class TaskRunnable2 implements Runnable {

    public final CallbackRelay owner;
    public final Task task;

    public TaskRunnable2(CallbackRelay owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (CallbackRelay.getLock(owner)) {
            if (CallbackRelay.getCallback(owner) != null) {
                CallbackRelay.getCallback(owner).onSuccess(task.getResult());
            }
        }
    }
}
