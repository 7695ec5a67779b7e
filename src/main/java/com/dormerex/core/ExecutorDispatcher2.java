/*
 * Runs dispatched blocks on a wrapped Executor. If the executor rejects a block, the job in the
 * context is cancelled with a rejection exception, and the block is handed to the default
 * dispatcher. close shuts the executor down only when it is an ExecutorService. Equality, hash and
 * string form all follow the wrapped executor.
 */
package com.dormerex.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public final class ExecutorDispatcher2 extends CloseableDispatcher implements Marker {

    public final Executor executor;

    public ExecutorDispatcher2(Executor executor) {
        this.executor = executor;
        ExecutorSetup.prepare(getExecutor());
    }

    public Executor getExecutor() {
        return this.executor;
    }

    // Only the path without a task hook is supported; a set hook ends in a NullPointerException
    @Override
    public void dispatch(ElementContext context, Runnable block) {
        try {
            Executor executor = this.getExecutor();
            if (TaskHook.current() == null) {
                executor.execute(block);
                return;
            }
        } catch (RejectedExecutionException e) {
            if (TaskHook.current() != null) {
                throw null;
            }
            this.handleRejectedTask(context, e);
            CoroutineDispatchers.getDefaultDispatcher().dispatch(context, block);
            return;
        }
        throw null;
    }


    @Override
    public void close() {
        Executor executor = this.getExecutor();
        ExecutorService executorService =
        (ExecutorService)(executor instanceof ExecutorService ? executor : null);

        if (executorService != null) {
            executorService.shutdown();
        }

    }

    @Override
    public boolean equals(Object other) {
        // Compares the executors by reference, matching the identity hash below. Two dispatchers
        // around the same executor are equal.
        return other instanceof ExecutorDispatcher2 && ((ExecutorDispatcher2)other).getExecutor() == this.getExecutor();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.getExecutor());
    }

    @Override
    public String toString() {
        return this.getExecutor().toString();
    }

    public final void handleRejectedTask(ElementContext context, RejectedExecutionException exception) {
        // The rejection becomes the cause of a cancellation carrying the message "The task was
        // rejected", before dispatch falls back to the default dispatcher.
        CoroutineCancelKt.cancelJob(context, CancellationExceptions.create("The task was rejected", exception));
    }
}
