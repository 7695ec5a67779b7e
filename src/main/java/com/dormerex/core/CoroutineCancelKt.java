/*
 * Forwards cancellation of a coroutine context, with its cause, to CoroutineCancelKt2.cancelScope.
 */
package com.dormerex.core;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineCancelKt {
    public static final void cancelJob(CoroutineContext context, CancellationException e) {
        CoroutineCancelKt2.cancelScope(context, e);
    }
}
