/*
 * Runs a continuation against a task and wires its outcome back into a ForwardingTaskListener.
 * Exceptions thrown by the continuation go to the listener's completion source, a null result is
 * reported through onFailure, and a non-null Task has the same listener registered for failure,
 * success and cancellation.
 */
package com.dormerex.core;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

public final class ContinuationRunnable implements Runnable {
   public final ForwardingTaskListener task;
   public final Task continuation;

   public ContinuationRunnable(ForwardingTaskListener task, Task continuation) {
      this.task = task;
      this.continuation = continuation;
   }

   @Override
   public final void run() {
      Task result;
      try {
         result = (Task) ForwardingTaskListener.getContinuationTask(this.task).then(this.continuation);
      } catch (RuntimeExecutionException e) {
         // A RuntimeExecutionException is unwrapped so its underlying Exception reaches the
         // completion source; a cause that is not an Exception keeps the wrapper.
         if (e.getCause() instanceof Exception) {
            ForwardingTaskListener.getCompletionSource(this.task).setException((Exception) e.getCause());
            return;
         }
         ForwardingTaskListener.getCompletionSource(this.task).setException(e);
         return;
      } catch (Exception e) {
         ForwardingTaskListener.getCompletionSource(this.task).setException(e);
         return;
      }

      if (result == null) {
         this.task.onFailure(new NullPointerException("Continuation returned null"));
         return;
      }

      Executor executor = new DirectExecutor();
      result.addOnFailureListener(executor, this.task);
      result.addOnSuccessListener(executor, this.task);
      result.addOnCanceledListener(executor, this.task);
   }
}
