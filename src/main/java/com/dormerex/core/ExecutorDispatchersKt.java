/*
 * Converts an Executor to a TaskDispatcher. It reuses the dispatcher held by a DispatcherExecutor
 * when that field is set, and otherwise, including when the field is null, wraps the executor in a
 * new ExecutorDispatcher2.
 */
package com.dormerex.core;

import java.util.concurrent.Executor;

public final class ExecutorDispatchersKt {
    public static final TaskDispatcher asDispatcher(Executor executor) {
        DispatcherExecutor dispatcherExecutor;
        if(executor instanceof DispatcherExecutor) {
            dispatcherExecutor = (DispatcherExecutor)executor;
        } else {
            dispatcherExecutor = null;
        }

        TaskDispatcher dispatcher;
        if(dispatcherExecutor != null) {
            dispatcher = dispatcherExecutor.dispatcher;
            if(dispatcher != null) {
                return dispatcher;
            }
        }

        dispatcher = (TaskDispatcher)(new ExecutorDispatcher2(executor));
        return dispatcher;
    }
}
