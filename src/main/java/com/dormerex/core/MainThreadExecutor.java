/*
 * Executor that runs each submitted Runnable on the main thread by posting it to a handler bound
 * to the main looper, so execute returns before the task runs.
 */
package com.dormerex.core;

import android.os.Handler;
import android.os.Looper;


import com.google.android.gms.internal.tasks.LooperHandler;
import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler handler;

    public MainThreadExecutor() {
        this.handler = new LooperHandler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable runnable) {
        handler.post(runnable);
    }

}
