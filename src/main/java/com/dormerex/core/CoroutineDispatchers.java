/*
 * Holds coroutine dispatchers in static fields that are set once when the class initializes: the
 * main dispatcher, the default I/O scheduler and the default scheduler. Getters cover the default
 * dispatcher and the unconfined one.
 */
package com.dormerex.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Unconfined;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;
public final class CoroutineDispatchers {
    /**
     * Only defaultDispatcher has a getter here; mainDispatcher and ioDispatcher are read as public
     * fields.
     */
    public static final CoroutineDispatcher mainDispatcher;
    public static final CoroutineDispatcher ioDispatcher;
    public static final CoroutineDispatcher defaultDispatcher;
    public static final CoroutineDispatchers INSTANCE;

    public static final CoroutineDispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }

    public static final CoroutineDispatcher getUnconfinedDispatcher() {
        return Unconfined.INSTANCE;
    }

    static {
        CoroutineDispatchers instance = new CoroutineDispatchers();
        INSTANCE = instance;
        mainDispatcher = Dispatchers.getMain();
        ioDispatcher = DefaultIoScheduler.INSTANCE;
        defaultDispatcher = DefaultScheduler.INSTANCE;
    }
}
