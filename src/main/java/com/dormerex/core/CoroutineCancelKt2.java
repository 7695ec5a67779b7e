/*
 * Cancels the Job found in the given coroutine context with the supplied exception; a context
 * without a Job is left untouched.
 */
package com.dormerex.core;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineCancelKt2 {
    public static final void cancelScope(CoroutineContext coroutineScope, CancellationException cancellationException) {
        Job job = coroutineScope.get(Job.Key);
        if (job != null) {
            job.cancel(cancellationException);
        }
    }
}
