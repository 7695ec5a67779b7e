package com.dormerex.core;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

/**
 * Runs a task for a dispatcher and reports cancellation, success or failure to it.
 */
public final class TaskRunnable implements Runnable {

    public final ExecutorDispatcher owner;
    public final Task request;

    /**
     * Constructs a TaskRunnable.
     *
     * @param owner   The dispatcher to report success/failure.
     * @param request The task to run.
     */
    public TaskRunnable(ExecutorDispatcher owner, Task request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        // A cancelled task is never executed, and the scheduler hears only onCancelled.
        if (request.isCanceled()) {
            ExecutorDispatcher.getScheduler(owner)
                              .onCancelled();
            return;
        }

        Object response;
        try {
            response = ExecutorDispatcher.getCallbacks(owner).then(request);
        } catch (RuntimeExecutionException ex) {
            // Unwraps a TaskException so the scheduler gets its cause. If the cause is null or not
            // an Exception, the wrapper itself is reported.
            if (ex.getCause() instanceof Exception) {
                ExecutorDispatcher.getScheduler(owner)
                               .onError((Exception) ex.getCause());
                return;
            } else {
                ExecutorDispatcher.getScheduler(owner).onError(ex);
                return;
            }
        } catch (Exception ex) {
            ExecutorDispatcher.getScheduler(owner).onError(ex);
            return;
        }
        // Reached only when execute returned normally, so exactly one scheduler callback fires per
        // run.
        ExecutorDispatcher.getScheduler(owner).onSuccess(response);
    }

}
