package com.dormerex.core;

public final class ThreadDispatchersKt {
   /**
    * The dispatcher is bound to the calling thread, so call this on the thread that should run the
    * work.
    */
   public static final ThreadDispatcher createThreadDispatcher() {
      return new BlockingThreadDispatcher(Thread.currentThread());
   }
}
