/*
 * Stand-in for the internal Task implementation of play-services-tasks (not served) that a
 * continueWith listener completes; the copied files name it TaskScheduler.
 */
package com.google.android.gms.tasks;

public interface TaskScheduler<TResult> {
    void onSuccess(TResult result);

    void onError(Exception e);

    void onCancelled();
}
