/* Stand-in for com.google.android.gms.tasks.Continuation (play-services-tasks, not served). */
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
