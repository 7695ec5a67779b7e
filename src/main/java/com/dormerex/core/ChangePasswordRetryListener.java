/*
 * Passed to refreshToken after a 403 from the change-password call. Its hide() runs
 * ChangePasswordFragment.changePassword again on the same fragment, and show() does nothing.
 */
package com.dormerex.core;

public final class ChangePasswordRetryListener implements Toggleable {

    public final ChangePasswordFragment fragment;

    public ChangePasswordRetryListener(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }

    @Override
    public void hide() {
        ChangePasswordFragment.changePassword(this.fragment);
    }

    @Override
    public void show() {
    }
}
