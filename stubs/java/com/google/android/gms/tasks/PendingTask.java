/*
 * Stand-in for the internal listener interface of play-services-tasks (not served) that a Task calls
 * when it completes, and that a lifecycle callback cancels; the copied files name it PendingTask.
 */
package com.google.android.gms.tasks;

public interface PendingTask<TResult> {
    void onComplete(Task<TResult> task);

    void cancel();
}
