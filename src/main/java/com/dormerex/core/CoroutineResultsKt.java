package com.dormerex.core;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CoroutineResultsKt {
   /**
    * Converts a result into stored state. Success is kept as is, or wrapped together with its
    * cancellation handler. Failure becomes a HandledException.
    */
   public static final <T> Object toState(Object result, Function1<? super Throwable, Unit> onCancellation) {
      Throwable exception = Outcome.exceptionOrNull(result);
      if (exception == null) {
         if (onCancellation != null) {
            result = new CompletedWithCancellation(result, onCancellation);
         }
      } else {
         result = new HandledException(exception, false, 2, null);
      }

      return result;
   }

   public static Object toState$default(Object result, Function1 onCancellation, int mask, Object unused) {
      // When bit 0 of mask is set, onCancellation is dropped to null, so a success is stored
      // unwrapped.
      return toState(result, (mask & 1) != 0 ? null : onCancellation);
   }

   /**
    * Inverse of toState. A HandledException becomes a failure outcome, with its stack trace
    * rebuilt against the target only when recovery is enabled and the target is a CallerFrame.
    */
   public static final <T> Object recoverResult(Object state, ResumableTask<? super T> target) {
      if (state instanceof HandledException) {
         Throwable cause = ((HandledException) state).cause;
         state = OutcomeFailures.createFailure(DebugConfig.isStackTraceRecoveryEnabled() && target instanceof CallerFrame
               ? StackTraceRecovery.recover(cause, (CallerFrame) target)
               : cause);
      }

      return Outcome.of(state);
   }

   /**
    * Success is returned unchanged; only a failure is wrapped.
    */
   public static final <T> Object recoverStackTrace(Object result, CancellableTask<?> caller) {
      Throwable exception = Outcome.exceptionOrNull(result);
      return exception != null
            ? new HandledException(DebugConfig.isStackTraceRecoveryEnabled() && caller instanceof CallerFrame
                  ? StackTraceRecovery.recover(exception, (CallerFrame) caller)
                  : exception, false, 2, null)
            : result;
   }
}
