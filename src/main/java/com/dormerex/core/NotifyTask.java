/*
 * A Runnable that delivers a finished task to the owner's completion listener. It takes the
 * owner's lock and calls onComplete with the stored task only if a listener is set at that moment.
 */
package com.dormerex.core;

import com.google.android.gms.tasks.CompletionNotifier;
import com.google.android.gms.tasks.Task;

public final class NotifyTask implements Runnable {
    public final CompletionNotifier owner;

    public final Task callback;

    public NotifyTask(CompletionNotifier owner, Task callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        synchronized (CompletionNotifier.getLock(owner)) {
            if (CompletionNotifier.getListener(owner) != null) {
                CompletionNotifier.getListener(owner)
                        .onComplete(callback);
            }
            return;
        }
    }
}
