/*
 * Wraps a Runnable as a coroutine scheduler Task stamped with its submission time and task
 * context. run executes the runnable, and the finally block always calls afterTask on the context,
 * even when the runnable throws.
 */
package com.dormerex.core;

import kotlinx.coroutines.scheduling.Task;
import kotlinx.coroutines.scheduling.TaskContext;

public final class ScheduledTask extends Task {
    public final Runnable task;

    public ScheduledTask(Runnable runnable, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.task = runnable;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } finally {
            taskContext.afterTask();
        }
    }

    @Override
    public String toString() {
        return "Task[" + DebugStringsKt.getSimpleClassName(this.task) + '@' + DebugStringsKt.identityHexString(this.task) + ", " + this.submissionTime + ", " + this.taskContext + ']';
    }
}
