/*
 * Notifies the owner's current listener of cancellation, if one is set.
 */
package com.dormerex.core;


public final class ReleaseTask implements Runnable {
    public final CompletionListener owner;

    public ReleaseTask(CompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CompletionListener listener = this.owner;
        // The null check and the call happen in one hold of the lock, so code that clears the
        // listener under the same lock cannot run between them.
        synchronized (CompletionListener.getLock(listener)) {
            if (CompletionListener.getListener(listener) != null) {
                CompletionListener.getListener(listener).onCanceled();
            }
        }
    }
}
