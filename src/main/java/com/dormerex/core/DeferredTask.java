package com.dormerex.core;

import kotlin.coroutines.Continuation;

/**
 * Base for a task that completes with a value of type {@code T} and carries its own context.
 */
public abstract class DeferredTask<T> extends AbstractJob implements Job, Continuation<T> {
  public ElementContext context;

  // Message used when this task is cancelled.
  @Override
  public String nameString() {
    return DebugStringsKt.getSimpleClassName(this) + " was cancelled";
  }
  @Override
  public boolean isActive() { return super.isActive(); }

  // Hooks for subclasses.
  public void resumeWithValue(Object value) {
    resumeInternal(value);
  }
  public void onCancelled(Throwable cause, boolean handled) {};
  public void onSuccess(T value) {}

  /**
   * Passes the final state to onCancelled or onSuccess.
   */
  @Override
  public final void onCompleted(Object state) {
    // A HandledException state goes to onCancelled with its cause and handled flag; any other
    // state is cast to T without a check.
    if (state instanceof HandledException) {
      HandledException cs = (HandledException) state;
      onCancelled(cs.cause, cs.isHandled());
    } else {
      onSuccess((T) state);
    }
  }

  /**
   * Completes this task with the given result.
   */
  @Override
  public final void resumeWith(Object result) {
    Object state = tryResume(CoroutineResultsKt.toState$default(result, null, 1, null));
    // PENDING from tryResume skips the resume hook; only other states reach resumeWithValue.
    if (state == CoroutineSymbols.PENDING) return;
    resumeWithValue(state); // resume with value
  }

  // ------ handle uncaught exceptions ------
  @Override
  public final void handleException(Throwable exception) {
    CoroutineExceptions.handleCoroutineException(context, exception);
  }

  // ------ state debugging ------
  @Override
  public String describeState() {
    String name = CoroutineNames.getName(context);
    // When the context has no name, the parent's description is returned with no prefix.
    if (name == null) return super.describeState();
   return '"' + name + "\":" + super.describeState();
  }

  @Override
  public final ElementContext getContext(){ return context; }
}
