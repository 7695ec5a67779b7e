package com.dormerex.core;

import com.dormerex.core.mc2;

public final class ReleaseTask implements Runnable {
    public final mc2 owner;

    public ReleaseTask(mc2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        mc2 listener = this.owner;
        // The null check and the call run under the same lock, so both see the same value of
        // mc2.a.
        synchronized (mc2.d(listener)) {
            if (mc2.a(listener) != null) {
                mc2.a(listener).a();
            }
        }
    }
}
