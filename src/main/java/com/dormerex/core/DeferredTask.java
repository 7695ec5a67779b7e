package com.dormerex.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.JobSupportKt;

/**
 * Base for a task that completes with a value of type {@code T} and carries its own context.
 */
public abstract class DeferredTask<T> extends JobSupport implements Job, Continuation<T> {
  public CoroutineContext context;

  /** As kotlinx-coroutines' AbstractCoroutine: the context is the parent context plus this job. */
  protected DeferredTask(CoroutineContext parentContext, boolean initParentJob, boolean active) {
    super(active);
    if (initParentJob) initParentJob(parentContext.get(kotlinx.coroutines.Job.Key));
    context = parentContext.plus(this);
  }

  // Message used when this task is cancelled.
  @Override
  public String cancellationExceptionMessage() {
    return DebugStringsKt.getSimpleClassName(this) + " was cancelled";
  }
  @Override
  public boolean isActive() { return super.isActive(); }

  // Hooks for subclasses.
  public void resumeWithValue(Object value) {
    afterCompletion(value);
  }
  public void onCancelled(Throwable cause, boolean handled) {};
  public void onSuccess(T value) {}

  /**
   * Passes the final state to onCancelled or onSuccess.
   */
  @Override
  public final void onCompletionInternal(Object state) {
    // A HandledException state goes to onCancelled with its cause and handled flag; any other
    // state is cast to T without a check.
    if (state instanceof CompletedExceptionally) {
      CompletedExceptionally cs = (CompletedExceptionally) state;
      onCancelled(cs.cause, cs.getHandled());
    } else {
      onSuccess((T) state);
    }
  }

  /**
   * Completes this task with the given result.
   */
  @Override
  public final void resumeWith(Object result) {
    Object state = makeCompletingOnce$kotlinx_coroutines_core(CompletionStateKt.toState(result, (kotlin.jvm.functions.Function1) null));
    // PENDING from tryResume skips the resume hook; only other states reach resumeWithValue.
    if (state == JobSupportKt.COMPLETING_WAITING_CHILDREN) return;
    resumeWithValue(state); // resume with value
  }

  // ------ handle uncaught exceptions ------
  @Override
  public final void handleOnCompletionException$kotlinx_coroutines_core(Throwable exception) {
    CoroutineExceptions.handleCoroutineException(context, exception);
  }

  // ------ state debugging ------
  @Override
  public String nameString$kotlinx_coroutines_core() {
    String name = CoroutineContextKt.getCoroutineName(context);
    // When the context has no name, the parent's description is returned with no prefix.
    if (name == null) return super.nameString$kotlinx_coroutines_core();
   return '"' + name + "\":" + super.nameString$kotlinx_coroutines_core();
  }

  @Override
  public final CoroutineContext getContext(){ return context; }
}
