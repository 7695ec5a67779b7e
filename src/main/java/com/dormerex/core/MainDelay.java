/*
 * Picks once, when the class loads, which coroutine Delay to expose: DefaultExecutor unless the
 * "kotlinx.coroutines.main.delay" system property turns on the main dispatcher.
 */
package com.dormerex.core;

import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatchersKt;
import kotlinx.coroutines.internal.SystemPropsKt;
public final class MainDelay {
   public static final boolean mainDelayEnabled = SystemPropsKt.systemProp("kotlinx.coroutines.main.delay", false);
   /**
    * Must stay below mainDelayEnabled: static fields initialise in textual order, and if they were
    * swapped resolveMainDelay would read it while still false.
    */
   public static final Delay mainDispatcher = resolveMainDelay();

   public static final Delay getMainDelay() {
      return mainDispatcher;
   }

   // Uses the main dispatcher as delay source only when enabled and available.
   public static final Delay resolveMainDelay() {
      if (!mainDelayEnabled) {
         return DefaultExecutor.INSTANCE;
      } else {
         MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
         // Falls back to DefaultExecutor when the main dispatcher is the missing placeholder or
         // does not implement Delay.
         return !MainDispatchersKt.isMissing(mainDispatcher) && mainDispatcher instanceof Delay ? (Delay)mainDispatcher : DefaultExecutor.INSTANCE;
      }
   }
}
