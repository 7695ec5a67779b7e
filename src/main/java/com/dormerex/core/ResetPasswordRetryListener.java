/*
 * Passed to refreshToken after a 403 from the reset call. Its hide() runs
 * ChangePasswordFragment.resetPassword again on the same fragment, and show() does nothing.
 */
package com.dormerex.core;

public final class ResetPasswordRetryListener implements Toggleable {

    public final ChangePasswordFragment fragment;

    public ResetPasswordRetryListener(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }

    @Override
    public void hide() {
        ChangePasswordFragment.resetPassword(this.fragment);
    }

    @Override
    public void show() {
    }
}
