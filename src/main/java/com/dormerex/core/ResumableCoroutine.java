package com.dormerex.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

    /**
     * getStackTraceElement always returns null, and the caller frame exists only when the
     * continuation is itself a CallerFrame.
     */
    public class ResumableCoroutine<T> extends DeferredTask<T> implements CallerFrame {
        public Continuation<T> continuation;

        @Override
        public final boolean isScoped() {
            return true;
        }

        @Override
        public final CallerFrame getCallerFrame() {
            Continuation<T> continuation2 = this.continuation;
            if (continuation2 instanceof CallerFrame) {
                return (CallerFrame) continuation2;
            }
            return null;
        }

        @Override
        public final StackTraceElement getStackTraceElement() {
            return null;
        }

        @Override
        public void resumeWith(Object obj) {
            // Resumes through the intercepted continuation. resumeWithValue below calls the
            // continuation directly instead.
            DispatchedKt.resumeCancellableWithDefault(IntrinsicsKt.intercepted(this.continuation), CoroutineResultsKt.recoverResult(obj, this.continuation), null, 2, null);
        }

        @Override
        public void resumeWithValue(Object obj) {
            Continuation<T> continuation2 = this.continuation;
            continuation2.resumeWith(CoroutineResultsKt.recoverResult(obj, continuation2));
        }
    }
