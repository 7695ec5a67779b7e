/*
 * Resumes a wrapped continuation under the control of the _decision field. resumeWithValue, and
 * afterCompletion through it, both go through markResumed. While _decision is 0, markResumed
 * atomically sets it to 2 and nothing is dispatched; when it is 1, the value is recovered and
 * dispatched to the intercepted continuation; when it is 2, markResumed throws.
 */
package com.dormerex.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletionStateKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class OnceResumableContinuation<T> extends ResumableCoroutine<T> {
    /**
     * Works on the field by name through reflection, so _decision must stay a volatile int with
     * exactly that name.
     */
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceResumableContinuation.class, "_decision");
    /**
     * Starts at 0 until markResumed claims it by writing 2; markResumed treats 1 as the signal to
     * dispatch.
     */
    private volatile int _decision;

    public OnceResumableContinuation(CoroutineContext context, Continuation<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public void afterCompletion(Object data) {
        resumeWithValue(data);
    }

    @Override
    public void resumeWithValue(Object value) {
        // True means the state moved from 0 to 2, so the value is not forwarded here.
        if (markResumed()) {
            return;
        }
        // recoverResult adjusts the value for the original continuation before it is resumed
        // through its interceptor.
        DispatchedKt.resumeCancellableWith$default(IntrinsicsKt.intercepted(this.continuation), CompletionStateKt.recoverResult(value, this.continuation), null, 2, null);
    }

    public final boolean markResumed() {
        int i;
        // Loops only when the compare-and-set loses a race with another writer; a call after a
        // successful one sees 2 and throws.
        do {
            i = this._decision;
            if (i != 0) {
                if (i == 1) {
                    return false;
                }
                throw new IllegalStateException("Already resumed".toString());
            }
        } while (!decisionUpdater.compareAndSet(this, 0, 2));
        return true;
    }
}
