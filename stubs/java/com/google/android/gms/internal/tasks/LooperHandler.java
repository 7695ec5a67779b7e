/*
 * Stand-in for the Handler subclass that play-services-tasks (not served) posts main-thread work
 * through; the copied files name it LooperHandler.
 */
package com.google.android.gms.internal.tasks;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
