/*
 * Wraps a Throwable with a handled flag that can be set once across threads. markHandled
 * atomically switches the volatile int from 0 to 1 through a field updater, so only the first
 * caller gets true and every later call gets false.
 */
package com.dormerex.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class HandledException {
  public final Throwable exception;
  private volatile int _handled;

  public static final AtomicIntegerFieldUpdater handledUpdater =
          AtomicIntegerFieldUpdater.newUpdater(HandledException.class, "_handled");

  /**
   * Kotlin default-argument constructor: when bit 2 of mask is set, handled falls back to false
   * and the passed value is ignored.
   */
  public HandledException(Throwable exception, boolean handled, int mask, DefaultConstructorMarker marker) {
    this(exception, (mask & 2) != 0 ? false : handled);
  }

  public final boolean isHandled() {
    return _handled != 0;
  }

  public final boolean markHandled() {
    return handledUpdater.compareAndSet(this, 0, 1);
  }

  public HandledException(Throwable exception, boolean hasBeenHandled) {
    this.exception = exception;
    this._handled = hasBeenHandled ? 1 : 0;
  }

  @Override
  public String toString() {
    return DebugStringsKt.getClassSimpleName(this) + '[' + exception + ']';
  }
}
