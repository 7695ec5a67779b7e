package com.dormerex.core;

/**
 * Token-refresh result handler: on success, retries the OTP request. Failure is ignored.
 */
public final class RetryOtpCallback implements Toggleable {
    public final ChangeDueFragment fragment;

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        ChangeDueFragment.retryRequestOtp(fragment);
    }

    public RetryOtpCallback(ChangeDueFragment fragment) {
        this.fragment = fragment;
    }
}
