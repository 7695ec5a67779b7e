/*
 * Stand-in for the internal onSuccessTask listener of play-services-tasks (not served): it holds the
 * SuccessContinuation and passes the outcome of the task that continuation returned on to its
 * CompletionSource. The copied files name it TaskCompletionListener.
 */
package com.google.android.gms.tasks;

public final class TaskCompletionListener<TResult, TContinuationResult>
        implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener {

    private final SuccessContinuation<TResult, TContinuationResult> continuation;
    private final CompletionSource<TContinuationResult> completionSource;

    public TaskCompletionListener(SuccessContinuation<TResult, TContinuationResult> continuation,
            CompletionSource<TContinuationResult> completionSource) {
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    public static SuccessContinuation getContinuation(TaskCompletionListener listener) {
        return listener.continuation;
    }

    @Override
    public void onSuccess(TContinuationResult result) {
        completionSource.trySetResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        completionSource.trySetException(e);
    }

    @Override
    public void onCanceled() {
        completionSource.cancel();
    }
}
