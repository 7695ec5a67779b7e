/*
 * Toggleable passed to refreshToken after a 403 from the full-list load; hide reruns that load,
 * and show does nothing.
 */
package com.dormerex.core;

public final class ForbiddenRetryCallback implements Toggleable {
    public final NotificationFragment fragment;

    public ForbiddenRetryCallback(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        NotificationFragment.retryLoadAll(fragment);
    }
}
