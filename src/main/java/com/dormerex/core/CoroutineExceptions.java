/*
 * Routes a coroutine failure to the CoroutineExceptionHandler found in the context, or to the
 * global uncaught handling when none is present or the handler itself throws.
 */
package com.dormerex.core;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

public final class CoroutineExceptions {
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        try {
            CoroutineExceptionHandler exceptionHandler = context.get(CoroutineExceptionHandler.Key);
            if (exceptionHandler != null) {
                exceptionHandler.handleException(context, exception);
                return;
            }
        } catch (Throwable th) {
            // A handler that throws passes on the combined exception, so neither failure is lost.
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, combineExceptions(exception, th));
            return;
        }
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
    }

    public static final Throwable combineExceptions(Throwable originalException, Throwable throwable) {
        // When both arguments are the same object, returning it avoids making it suppressed under
        // itself.
        if (originalException == throwable) {
            return originalException;
        }
        // The handler's failure becomes the cause and the original is attached as suppressed.
        RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", throwable);
        ExceptionsKt.addSuppressed(runtimeException, originalException);
        return runtimeException;
    }
}
