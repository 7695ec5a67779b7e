/*
 * Adapts the Toggleable interface to a retry: hide() re-runs the fragment's OTP request, and
 * show() does nothing. EditPhoneFragment passes one to refreshToken after a 403 response.
 */
package com.dormerex.core;

public final class OtpRequestRetryCallback implements Toggleable {
    public final EditPhoneFragment fragment;

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        EditPhoneFragment.retryRequestOtp(this.fragment);
    }

    public OtpRequestRetryCallback(EditPhoneFragment fragment) {
        this.fragment = fragment;
    }
}
