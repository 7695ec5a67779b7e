package com.dormerex.core;

import java.util.concurrent.CancellationException;

public final class CoroutineCancelKt2 {
    /**
     * Cancels the job in the scope's context with the given exception. A context without a job is
     * left untouched.
     */
    public static final void cancelScope(ElementContext coroutineScope, CancellationException cancellationException) {
        CancellableWork job = coroutineScope.get(CancellableWork.Key);
        if (job != null) {
            job.cancelInternal(cancellationException);
        }
    }
}
