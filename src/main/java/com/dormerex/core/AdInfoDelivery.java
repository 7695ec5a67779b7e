/*
 * Runnable that reports a failed Task to its owner's listener: while holding the owner's lock it
 * passes the task's exception to onFailure, and does nothing if no listener is set.
 */
package com.dormerex.core;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;

public final class AdInfoDelivery implements Runnable {

    public final com.dormerex.core.ListenerDispatcher owner;
    public final Task info;

    public AdInfoDelivery(com.dormerex.core.ListenerDispatcher owner, Task info) {
        super();
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        synchronized(ListenerDispatcher.getLock(owner)) {
            // checkNotNull throws a NullPointerException when the task has no exception, so this
            // must run only for failed tasks; both listener reads happen under the lock.
            if (ListenerDispatcher.getListener(owner) != null) ListenerDispatcher.getListener(owner).onFailure(Preconditions.checkNotNull(info.getException()));

        }
    }
}
