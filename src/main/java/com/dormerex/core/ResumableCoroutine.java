/*
 * Scoped coroutine tied to a caller's continuation, which it resumes with its own final result.
 * afterCompletion resumes that continuation through its interceptor, while resumeWithValue resumes
 * it directly on the current thread. In both paths, recoverResult first turns the completion state
 * into a Result.
 */
package com.dormerex.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.CompletionStateKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

    public class ResumableCoroutine<T> extends DeferredTask<T> implements CoroutineStackFrame {
        public Continuation<T> continuation;

        /** As kotlinx-coroutines' ScopeCoroutine: runs in context and resumes continuation. */
        @SuppressWarnings("unchecked")
        public ResumableCoroutine(CoroutineContext context, Continuation<? super T> continuation) {
            super(context, true, true);
            this.continuation = (Continuation<T>) continuation;
        }

        @Override
        public final boolean isScopedCoroutine() {
            return true;
        }

        @Override
        public final CoroutineStackFrame getCallerFrame() {
            Continuation<T> continuation2 = this.continuation;
            // Links to the caller's stack frame for coroutine debugging, but only when the
            // continuation is itself a CoroutineStackFrame; otherwise the chain ends here.
            if (continuation2 instanceof CoroutineStackFrame) {
                return (CoroutineStackFrame) continuation2;
            }
            return null;
        }

        @Override
        public final StackTraceElement getStackTraceElement() {
            return null;
        }

        @Override
        public void afterCompletion(Object obj) {
            // Going through intercepted means the resume runs on the continuation's dispatcher
            // rather than on the completing thread. The trailing null, 2, null arguments pick the
            // default resume mode.
            DispatchedKt.resumeCancellableWith$default(IntrinsicsKt.intercepted(this.continuation), CompletionStateKt.recoverResult(obj, this.continuation), null, 2, null);
        }

        @Override
        public void resumeWithValue(Object obj) {
            Continuation<T> continuation2 = this.continuation;
            // Resumes directly without dispatch, so the caller continues on whichever thread
            // reached this point.
            continuation2.resumeWith(CompletionStateKt.recoverResult(obj, continuation2));
        }
    }
