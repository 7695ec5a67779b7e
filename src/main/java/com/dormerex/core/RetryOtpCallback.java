/*
 * Toggleable passed to refreshToken: calling hide re-runs the fragment's OTP request, while show
 * does nothing.
 */
package com.dormerex.core;

public final class RetryOtpCallback implements Toggleable {
    public final ChangeDueFragment fragment;

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        ChangeDueFragment.retryRequestOtp(fragment);
    }

    public RetryOtpCallback(ChangeDueFragment fragment) {
        this.fragment = fragment;
    }
}
