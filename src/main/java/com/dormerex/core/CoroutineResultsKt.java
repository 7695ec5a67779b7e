/*
 * Converts between Kotlin Result values and the state objects used with continuations. toState
 * wraps a failure in HandledException and pairs a success with the onCancellation handler when one
 * is given. recoverResult turns a HandledException back into a failed Result, and
 * recoverStackTrace does only toState's failure step and returns a success unchanged. Stack traces
 * are rebuilt only when the debug recovery flag is on and the continuation is a
 * CoroutineStackFrame.
 */
package com.dormerex.core;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.internal.StackTraceRecoveryKt;

public final class CoroutineResultsKt {
   public static final <T> Object toState(Object result, Function1<? super Throwable, Unit> onCancellation) {
      Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
      if (exception == null) {
         if (onCancellation != null) {
            result = new CompletedWithCancellation(result, onCancellation);
         }
      } else {
         result = new HandledException(exception, false, 2, null);
      }

      return result;
   }

   /**
    * Default-argument entry: bit 1 of mask set means onCancellation was omitted, so null is passed
    * and a success is returned unwrapped.
    */
   public static Object toState$default(Object result, Function1 onCancellation, int mask, Object unused) {
      return toState(result, (mask & 1) != 0 ? null : onCancellation);
   }

   public static final <T> Object recoverResult(Object state, Continuation<? super T> target) {
      if (state instanceof HandledException) {
         Throwable cause = ((HandledException) state).exception;
         // The stored exception becomes a failed Result again, with its trace recovered against
         // target when the conditions allow.
         state = ResultKt.createFailure(DebugKt.getRECOVER_STACK_TRACES() && target instanceof CoroutineStackFrame
               ? StackTraceRecoveryKt.recoverStackTrace(cause, target)
               : cause);
      }

      return state;
   }

   public static final <T> Object recoverStackTrace(Object result, CancellableContinuation<?> caller) {
      Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
      return exception != null
            ? new HandledException(DebugKt.getRECOVER_STACK_TRACES() && caller instanceof CoroutineStackFrame
                  ? StackTraceRecoveryKt.recoverStackTrace(exception, caller)
                  : exception, false, 2, null)
            : result;
   }
}
