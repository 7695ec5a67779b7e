/*
 * Creates a blocking event loop bound to the thread that calls this method.
 */
package com.dormerex.core;

import kotlinx.coroutines.BlockingEventLoop;
import kotlinx.coroutines.EventLoop;

public final class ThreadDispatchersKt {
   public static final EventLoop createThreadDispatcher() {
      return new BlockingEventLoop(Thread.currentThread());
   }
}
