/*
 * Holds the final state of a cancellable continuation: the result, plus an optional cancel
 * handler, onCancellation callback, idempotent-resume token and cancel cause. Instances are
 * immutable. copy builds a changed version, and copy$default fills chosen fields from an existing
 * instance by bit mask. dispatchCancel runs the stored handler and callback on the owning
 * CancellableContinuationImpl. equals, hashCode and toString cover all five fields.
 */
package com.dormerex.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class CompletedContinuation
{

    /**
     * Null when no cancel handler is attached; dispatchCancel then skips it.
     */
    public final CancelHandler cancelHandler;
    public final Function1<Throwable, Unit> onCancellation;
    public final Object idempotentResume;

    /**
     * isCancelled is true exactly when this is non-null.
     */
    public final Throwable cancelCause;

    public CompletedContinuation(
        Object result,
        CancelHandler cancelHandler,
        Function1<? super Throwable, Unit> onCancellation,
        Object idempotentResume,
        Throwable cancelCause
    ) {
        super();
        this.result = result;
        this.cancelHandler = cancelHandler;
        // Unchecked cast that narrows the wildcard parameter type to the field's type.
        this.onCancellation = (Function1<Throwable, Unit>) onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    public final Object result;

    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function1 onCancellation,
        Object idempotentResume, Throwable cancelCause, int mask,
        DefaultConstructorMarker marker
    ) {
        // Mask bits 2, 4, 8 and 16 replace cancelHandler, onCancellation, idempotentResume and
        // cancelCause with null, while result is always passed through. Example: mask 6 nulls the
        // handler and the callback and keeps the rest.
        this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation,
            (mask & 8) != 0 ? null : idempotentResume,
            (mask & 16) != 0 ? null : cancelCause
        );
    }

    public final boolean isCancelled() {
        return cancelCause != null;
    }

    public final void dispatchCancel(CancellableContinuationImpl<?> task, Throwable cause) {
        CancelHandler handler = cancelHandler;
        if (handler != null) {
            // The handler runs before onCancellation, each only when present, and both receive the
            // same cause.
            task.callCancelHandler(handler, cause);
        }
        Function1<Throwable, Unit> callback = onCancellation;
        if (callback != null) {
            task.callOnCancellation(callback, cause);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedContinuation)) {
            return false;
        }

        CompletedContinuation that = (CompletedContinuation) other;

        // areEqual compares with equals and treats two nulls as equal, so a null field matches
        // only a null field.
        if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelHandler, that.cancelHandler)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onCancellation, that.onCancellation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idempotentResume, that.idempotentResume)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelCause, that.cancelCause)) {
            return false;
        }
        return true;
    }

    public final CompletedContinuation copy(Object result,
        CancelHandler cancelHandler,
        Function1<? super Throwable, Unit> onCancellation,
        Object idempotentResume,
        Throwable cancelCause
    ) {
        return new CompletedContinuation(result, cancelHandler, onCancellation, idempotentResume,
            cancelCause
        );
    }

    public static CompletedContinuation copy$default(CompletedContinuation completedContinuation,
        Object result, CancelHandler cancelHandler,
        Function1 onCancellation, Object idempotentResume,
        Throwable cancelCause, int i, Object obj
    ) {
        // Each set bit takes that field from completedContinuation and ignores the passed
        // argument: bit 1 result, 2 handler, 4 callback, 8 resume token, 16 cause. Example: i = 31
        // copies every field, while i = 15 copies all but the cause, which comes from the
        // argument.
        if ((i & 1) != 0) {
            result = completedContinuation.result;
        }
        if ((i & 2) != 0) {
            cancelHandler = completedContinuation.cancelHandler;
        }
        if ((i & 4) != 0) {
            onCancellation = completedContinuation.onCancellation;
        }
        if ((i & 8) != 0) {
            idempotentResume = completedContinuation.idempotentResume;
        }
        if ((i & 16) != 0) {
            cancelCause = completedContinuation.cancelCause;
        }
        return completedContinuation.copy(result, cancelHandler, onCancellation, idempotentResume,
            cancelCause
        );
    }

    @Override
    public int hashCode() {
        Object resultValue = this.result;
        int causeHash = 0;
        // Folds the fields in order as ((((r*31 + h)*31 + c)*31 + i)*31 + e), where each null
        // counts as 0, so with all fields null the hash is 0.
        int hash = (resultValue == null ? 0 : resultValue.hashCode()) * 31;
        CancelHandler handler = this.cancelHandler;
        int hashWithHandler = (hash + (handler == null ? 0 : handler.hashCode())) * 31;
        Function1 callback = this.onCancellation;
        int hashWithCallback = (hashWithHandler + (callback == null ? 0 : callback.hashCode())) * 31;
        Object resume = this.idempotentResume;
        int hashWithResume = (hashWithCallback + (resume == null ? 0 : resume.hashCode())) * 31;
        Throwable cause = this.cancelCause;
        if (cause != null) {
            causeHash = cause.hashCode();
        }
        return hashWithResume + causeHash;
    }

    @Override
    public String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }

}
