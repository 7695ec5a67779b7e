/* Stand-in for com.google.android.gms.tasks.TaskCompletionSource (play-services-tasks, not served). */
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {

    private final Object lock = new Object();
    private boolean complete;

    public void setResult(TResult result) {
        complete();
    }

    public void setException(Exception e) {
        complete();
    }

    private void complete() {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
        }
    }
}
