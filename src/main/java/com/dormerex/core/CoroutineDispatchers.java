package com.dormerex.core;

/**
 * One shared instance of each dispatcher, set once in the static initializer. The unconfined one
 * is not cached and is read from its own INSTANCE on every call.
 */
public final class CoroutineDispatchers {
    public static final TaskDispatcher mainDispatcher;
    public static final TaskDispatcher ioDispatcher;
    public static final TaskDispatcher defaultDispatcher;
    public static final CoroutineDispatchers INSTANCE;

    public static final TaskDispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }

    public static final DispatcherBase getUnconfinedDispatcher() {
        return UnconfinedTaskDispatcher.INSTANCE;
    }

    static {
        CoroutineDispatchers instance = new CoroutineDispatchers();
        INSTANCE = instance;
        mainDispatcher = MainTaskDispatcher.INSTANCE;
        ioDispatcher = IoTaskDispatcher.INSTANCE;
        defaultDispatcher = DefaultTaskDispatcher.INSTANCE;
    }
}
