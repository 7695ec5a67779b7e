package com.dormerex.core;

public final class MainDelay {
   /**
    * Off unless the system property kotlinx.coroutines.main.delay is true.
    */
   public static final boolean mainDelayEnabled = SystemProps.getBoolean("kotlinx.coroutines.main.delay", false);
   /**
    * Resolved once at class load; later property changes have no effect.
    */
   public static final Marker mainDispatcher = resolveMainDelay();

   public static final Marker getMainDelay() {
      return mainDispatcher;
   }

   // Uses the main dispatcher as delay source only when enabled and available.
   public static final Marker resolveMainDelay() {
      if (!mainDelayEnabled) {
         return DefaultDelay.INSTANCE;
      } else {
         MainDispatcher mainDispatcher = CoroutineDispatchers.getMain();
         return !DispatcherChecks.isMissing(mainDispatcher) && mainDispatcher instanceof Marker ? (Marker)mainDispatcher : DefaultDelay.INSTANCE;
      }
   }
}
