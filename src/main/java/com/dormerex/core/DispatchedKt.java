/*
 * Resumes a coroutine continuation with a result while honouring cancellation. A
 * DispatchedContinuation is handed to its dispatcher, queued on an active unconfined event loop,
 * or resumed inline on the calling thread. Any other continuation is resumed directly. The inline
 * path first checks the context Job, then swaps the thread context around the resume and finally
 * drains queued unconfined tasks. It raises the event loop's use count on entry and lowers it
 * again on every exit.
 */
package com.dormerex.core;

import java.util.concurrent.CancellationException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class DispatchedKt {

    /**
     * Shared marker instances. getUndefinedMarker returns this same UNDEFINED object on every
     * call.
     */
    public static final BracketedText UNDEFINED = new BracketedText("UNDEFINED");

    public static final BracketedText REUSABLE_CLAIMED = new BracketedText("REUSABLE_CLAIMED");

    public static final BracketedText getUndefinedMarker() {
        return UNDEFINED;
    }

    public static final <T> void resumeCancellableWith(Continuation<? super T> continuation, Object result, Function1<? super Throwable, Unit> onCancellation) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            // Combines the result with the onCancellation handler into the state that the
            // dispatched and queued paths store on the continuation.
            Object state = CompletionStateKt.toState(result, onCancellation);
            if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
                // The state and resume mode are written before dispatch because the dispatched run
                // reads them back from the continuation.
                dispatched._state = state;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
            } else {
                DebugKt.getASSERTIONS_ENABLED();
                EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
                if (eventLoop.isUnconfinedLoopActive()) {
                    // Queue onto the running unconfined loop instead of nesting.
                    dispatched._state = state;
                    dispatched.resumeMode = 1;
                    eventLoop.dispatchUnconfined(dispatched);
                } else {
                    // Marks the loop as in use while resuming inline. Every exit path balances
                    // this with decrementUseCount, including the rethrow path.
                    eventLoop.incrementUseCount(true);
                    try {
                        Job job = dispatched.getContext().get(Job.Key);
                        int cancelled;
                        // When the context has a Job that is no longer active, the continuation
                        // resumes with a failure carrying the job's CancellationException instead
                        // of the result. cancelCompletedResult receives the state first.
                        if (job != null && !job.isActive()) {
                            CancellationException cause = job.getCancellationException();
                            dispatched.cancelCompletedResult$kotlinx_coroutines_core(state, cause);
                            Result.Companion companion = Result.Companion;
                            dispatched.resumeWith(ResultKt.createFailure(cause));
                            cancelled = 1;
                        } else {
                            cancelled = 0;
                        }
                        if (cancelled == 0) {
                            Continuation inner = dispatched.continuation;
                            Object countOrElement = dispatched.countOrElement;
                            CoroutineContext context = inner.getContext();
                            // Installs the continuation's thread context elements. When the call
                            // returns NO_THREAD_ELEMENTS, no undispatched coroutine is tracked for
                            // restoring.
                            Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
                            UndispatchedCoroutine undispatched;
                            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                                undispatched = CoroutineContextKt.updateUndispatchedCompletion(inner, context, oldValue);
                            } else {
                                undispatched = null;
                            }
                            try {
                                dispatched.continuation.resumeWith(result);
                                Unit unit = Unit.INSTANCE;
                            } finally {
                                // The old context is restored unless an undispatched coroutine
                                // exists and clearThreadContext reports false.
                                if (undispatched == null || undispatched.clearThreadContext()) {
                                    ThreadContextKt.restoreThreadContext(context, oldValue);
                                }
                            }
                        }
                        // Run all queued unconfined tasks.
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (Throwable e) {
                        // Anything thrown while resuming or draining goes to handleFatalException.
                        // If that call also throws, the use count is lowered before the rethrow.
                        try {
                            dispatched.handleFatalException$kotlinx_coroutines_core(e, null);
                        } catch (Throwable e1) {
                            eventLoop.decrementUseCount(true);
                            throw e1;
                        }
                    }
                    eventLoop.decrementUseCount(true);
                }
            }
        } else {
            // A plain continuation gets no cancellation check, and onCancellation is not used on
            // this path.
            continuation.resumeWith(result);
        }
    }

    /**
     * Bit 2 of the mask replaces onCancellation with null. For example, mask 2 turns the call into
     * resumeCancellableWith(continuation, result, null).
     */
    public static void resumeCancellableWith$default(Continuation continuation, Object obj, Function1 function1, int i, Object obj2) {
        if ((i & 2) != 0) {
            function1 = null;
        }
        resumeCancellableWith(continuation, obj, function1);
    }
}
