/*
 * Links one Task stage to the next. onComplete hands the finished task, together with this
 * listener, to a ContinuationRunnable that runs on the stored executor. The success, failure and
 * cancel callbacks forward straight to completionSource, the first two through its try-set
 * methods. The static getters give outside code the continuation and the completion source.
 */
package com.dormerex.core;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.CompletionSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.PendingTask;
import com.google.android.gms.tasks.Task;

public final class ForwardingTaskListener<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, PendingTask
{
    public final Executor executor;
    public final Continuation continuationTask;
    public final CompletionSource completionSource;
    
    public ForwardingTaskListener(final Executor executor, final Continuation continuationTask, final CompletionSource completionSource) {
        this.executor = executor;
        this.continuationTask = continuationTask;
        this.completionSource = completionSource;
    }
    
    public static Continuation getContinuationTask(final ForwardingTaskListener forwardingTaskListener) {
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
    public final void onFailure(final Exception ex) {
        this.completionSource.trySetException(ex);
    }
    
    @Override
    public final void onSuccess(final TContinuationResult result) {
        this.completionSource.trySetResult(result);
    }
    
    /**
     * Does no work on the calling thread; the executor decides where the runnable runs.
     */
    @Override
    public final void onComplete(final Task adInfo) {
        this.executor.execute(new ContinuationRunnable(this, adInfo));
    }
    
    /**
     * Always throws UnsupportedOperationException, so this pending task cannot be cancelled
     * through this method.
     */
    @Override
    public final void cancel() {
        throw new UnsupportedOperationException();
    }
}
