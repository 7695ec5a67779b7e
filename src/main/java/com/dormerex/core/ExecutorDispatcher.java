package com.dormerex.core;

import java.util.concurrent.Executor;

/**
 * Runs each dispatched AdInfo as a TaskRunnable on the supplied executor, so threading follows
 * that executor.
 */
public final class ExecutorDispatcher implements TaskDispatcher {

    public final Executor executor;
    public final ResultCallbacks callbacks;
    public final TaskScheduler scheduler;

    public ExecutorDispatcher(Executor executor, ResultCallbacks callbacks, TaskScheduler scheduler) {
        this.executor = executor;
        this.callbacks = callbacks;
        this.scheduler = scheduler;
    }

    public static ResultCallbacks getCallbacks(ExecutorDispatcher dispatcher) {
        return dispatcher.callbacks;
    }

    public static TaskScheduler getScheduler(ExecutorDispatcher dispatcher) {
        return dispatcher.scheduler;
    }

    @Override
    public final void dispatch(AdInfo adInfo) {
        executor.execute(new TaskRunnable(this, adInfo));
    }

    @Override
    public final void cancelAll() {
        throw new UnsupportedOperationException();
    }
}
