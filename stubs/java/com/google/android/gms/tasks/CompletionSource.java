/*
 * Stand-in for the internal Task implementation of play-services-tasks (not served) that a
 * continueWithTask listener completes; the copied files name it CompletionSource.
 */
package com.google.android.gms.tasks;

public interface CompletionSource<TResult> {
    void setException(Exception e);

    boolean trySetException(Exception e);

    boolean trySetResult(TResult result);

    boolean cancel();
}
