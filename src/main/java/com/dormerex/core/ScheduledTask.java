package com.dormerex.core;

public final class ScheduledTask extends SchedulerTask {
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
            // afterTask runs even when the task throws. The exception still propagates afterwards.
            taskContext.afterTask();
        }
    }

    @Override
    public String toString() {
        return "Task[" + DebugStringsKt.getSimpleClassName(this.task) + '@' + DebugStringsKt.identityHexString(this.task) + ", " + this.submissionTime + ", " + this.taskContext + ']';
    }
}
