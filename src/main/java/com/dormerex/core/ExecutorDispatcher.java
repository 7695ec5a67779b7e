/*
 * Receives completion of a Task and hands it, wrapped in a TaskRunnable together with this
 * dispatcher, to the given Executor. The static getters read the continuation and scheduler back
 * from a dispatcher. Cancelling is not supported and always throws UnsupportedOperationException.
 */
package com.dormerex.core;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.PendingTask;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskScheduler;

public final class ExecutorDispatcher implements PendingTask {

    public final Executor executor;
    public final Continuation callbacks;
    public final TaskScheduler scheduler;

    public ExecutorDispatcher(Executor executor, Continuation callbacks, TaskScheduler scheduler) {
        this.executor = executor;
        this.callbacks = callbacks;
        this.scheduler = scheduler;
    }

    public static Continuation getCallbacks(ExecutorDispatcher dispatcher) {
        return dispatcher.callbacks;
    }

    public static TaskScheduler getScheduler(ExecutorDispatcher dispatcher) {
        return dispatcher.scheduler;
    }

    @Override
    public final void onComplete(Task adInfo) {
        executor.execute(new TaskRunnable(this, adInfo));
    }

    @Override
    public final void cancel() {
        throw new UnsupportedOperationException();
    }
}
