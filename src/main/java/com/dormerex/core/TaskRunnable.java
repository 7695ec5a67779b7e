package com.dormerex.core;

/**
 * Runs a task for a dispatcher and reports cancellation, success or failure to it.
 */
public final class TaskRunnable implements Runnable {

    public final ExecutorDispatcher owner;
    public final AdInfo request;

    /**
     * Constructs a TaskRunnable.
     *
     * @param owner   The dispatcher to report success/failure.
     * @param request The task to run.
     */
    public TaskRunnable(ExecutorDispatcher owner, AdInfo request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        // A cancelled task is never executed, and the scheduler hears only onCancelled.
        if (request.isCancelled()) {
            ExecutorDispatcher.getScheduler(owner)
                              .onCancelled();
            return;
        }

        Object response;
        try {
            response = ExecutorDispatcher.getCallbacks(owner).execute(request);
        } catch (TaskException ex) {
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
