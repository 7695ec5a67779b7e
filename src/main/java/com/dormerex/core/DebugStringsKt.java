package com.dormerex.core;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuation;

public final class DebugStringsKt {

    public static final String getClassSimpleName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    public static final String getHexAddress(Object obj) {
        // The identity hash stays the same for an object even when its class overrides hashCode.
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /** The name the kotlinx-coroutines copies (ScheduledTask, DeferredTask) use for getClassSimpleName. */
    public static final String getSimpleClassName(Object obj) {
        return getClassSimpleName(obj);
    }

    /** The name the kotlinx-coroutines copies use for getHexAddress. */
    public static final String identityHexString(Object obj) {
        return getHexAddress(obj);
    }

    /**
     * Builds a debug label "toString@hexIdentity". Dispatched continuations supply their own label
     * as is.
     */
    public static final String toDebugString(Continuation<?> continuation) {
        if (continuation instanceof DispatchedContinuation) {
            return continuation.toString();
        }
        Object result;
        // toString() of an arbitrary continuation may throw, so the call is captured as a Result
        // instead of being propagated.
        try {
            Result.Companion companion = Result.Companion;
            result = continuation + "@" + getHexAddress(continuation);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = ResultKt.createFailure(th);
        }
        // Fall back to the class name when toString() of the continuation failed.
        if (result instanceof Result.Failure) {
            result = continuation.getClass().getName() + "@" + getHexAddress(continuation);
        }
        return (String) result;
    }
}
