/*
 * Runs each Runnable immediately on the calling thread, without queuing.
 */
package com.dormerex.core;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
