/*
 * Toggleable passed to refreshToken after a 403 from the new-notification load; hide reruns that
 * load, and show does nothing.
 */
package com.dormerex.core;

public final class LoginRetryCallback implements Toggleable {
    public final NotificationFragment fragment;

    public LoginRetryCallback(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        NotificationFragment.retryLoadNew(fragment);
    }
}
