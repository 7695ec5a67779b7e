/*
 * Kotlin Throwable-to-Unit function type with an added abstract onError hook.
 */
package com.dormerex.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ThrowableHandler implements Function1<Throwable, Unit> {
   public abstract void onError(Throwable throwable);
}
