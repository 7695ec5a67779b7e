package com.dormerex.core;

public final class AdInfoDelivery implements Runnable {

    public final com.dormerex.core.ListenerDispatcher owner;
    public final com.dormerex.core.AdInfo info;

    public AdInfoDelivery(com.dormerex.core.ListenerDispatcher owner, com.dormerex.core.AdInfo info) {
        super();
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        // The listener is read and called under the owner's lock; with no listener set, the result
        // is dropped.
        synchronized(ListenerDispatcher.getLock(owner)) {
            // A null result fails Checks.checkNotNull before the listener sees it.
            if (ListenerDispatcher.getListener(owner) != null) ListenerDispatcher.getListener(owner).onResult(Checks.checkNotNull(info.getResult()));

        }
    }
}
