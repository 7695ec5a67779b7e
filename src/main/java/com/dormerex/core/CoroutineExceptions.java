package com.dormerex.core;

import kotlin.ExceptionsKt;

public final class CoroutineExceptions {
    /**
     * The context's handler is used first. If it throws, both exceptions are reported together.
     * With no handler, the original is reported alone.
     */
    public static final void handleCoroutineException(ElementContext context, Throwable exception) {
        try {
            ExceptionHandler exceptionHandler = context.get(ExceptionHandler.KEY);
            if (exceptionHandler != null) {
                exceptionHandler.handleException(context, exception);
                return;
            }
        } catch (Throwable th) {
            CoroutineReporter.report(context, combineExceptions(exception, th));
            return;
        }
        CoroutineReporter.report(context, exception);
    }

    public static final Throwable combineExceptions(Throwable originalException, Throwable throwable) {
        // The same throwable is returned unwrapped, so it is never added as suppressed to a
        // wrapper around itself.
        if (originalException == throwable) {
            return originalException;
        }
        RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", throwable);
        ExceptionsKt.addSuppressed(runtimeException, originalException);
        return runtimeException;
    }
}
