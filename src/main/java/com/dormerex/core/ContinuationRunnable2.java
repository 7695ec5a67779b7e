/*
 * Runs a continuation on a completed task's result and wires the task it returns back to the same
 * listener. Exceptions from the continuation become failure or cancellation callbacks, a null
 * return is reported as a failure, and otherwise the listener gets the new task's success, failure
 * or cancel outcome.
 */
package com.dormerex.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionListener;

public final class ContinuationRunnable2 implements Runnable {
   public final TaskCompletionListener task;
   public final Task continuation;

   public ContinuationRunnable2(TaskCompletionListener task, Task continuation) {
      this.task = task;
      this.continuation = continuation;
   }

   // Runs the continuation on the finished result and forwards the outcome of the returned task.
   @Override
   public final void run() {
      Task next;
      try {
         // Applies the stored continuation to the finished task's result; getResult and then may
         // throw, and each kind of exception is routed below.
         next = TaskCompletionListener.getContinuation(this.task).then(this.continuation.getResult());
      } catch (RuntimeExecutionException e) {
         // Unwraps an execution exception so the listener receives the underlying Exception; a
         // cause that is not an Exception, or none at all, reports the wrapper itself.
         if (e.getCause() instanceof Exception) {
            this.task.onFailure((Exception) e.getCause());
            return;
         }

         this.task.onFailure(e);
         return;
      } catch (CancellationException e) {
         this.task.onCanceled();
         return;
      } catch (Exception e) {
         this.task.onFailure(e);
         return;
      }

      // A continuation must return a task, so null is reported as a NullPointerException failure.
      if (next == null) {
         this.task.onFailure(new NullPointerException("Continuation returned null"));
         return;
      }

      // All three listeners run through a DirectExecutor, one shared instance.
      Executor executor = new DirectExecutor();
      next.addOnSuccessListener(executor, this.task);
      next.addOnFailureListener(executor, this.task);
      next.addOnCanceledListener(executor, this.task);
   }
}
