package com.dormerex.core;

import java.util.concurrent.Executor;

/**
 * Passes a task's cancel, error and success into completionSource. onComplete hands further work
 * to the given executor.
 */
public final class ForwardingTaskListener<TResult, TContinuationResult> implements EventManager<TContinuationResult>, CrossfadeDrawable, OrientationListener, PendingTask
{
    public final Executor executor;
    public final ContinuationTask continuationTask;
    public final CompletionSource completionSource;
    
    public ForwardingTaskListener(final Executor executor, final ContinuationTask continuationTask, final CompletionSource completionSource) {
        this.executor = executor;
        this.continuationTask = continuationTask;
        this.completionSource = completionSource;
    }
    
    public static ContinuationTask getContinuationTask(final ForwardingTaskListener forwardingTaskListener) {
        return forwardingTaskListener.continuationTask;
    }
    
    public static CompletionSource getCompletionSource(final ForwardingTaskListener forwardingTaskListener) {
        return forwardingTaskListener.completionSource;
    }
    
    @Override
    public final void onCanceled() {
        this.completionSource.cancel();
    }
    
    @Override
    public final void onError(final Exception ex) {
        this.completionSource.trySetException(ex);
    }
    
    @Override
    public final void onSuccess(final TContinuationResult result) {
        this.completionSource.trySetResult(result);
    }
    
    @Override
    public final void onComplete(final AdInfo adInfo) {
        // Runs the continuation on the supplied executor, not on the calling thread.
        this.executor.execute(new ContinuationRunnable(this, adInfo));
    }
    
    @Override
    public final void cancel() {
        // Cancelling through this listener is not supported and always throws.
        throw new UnsupportedOperationException();
    }
}
