/*
 * Passed to refreshToken by the consent screen. Its hide callback resubmits that fragment's
 * consent answer; show does nothing.
 */
package com.dormerex.core;

public final class RetryDialogListener implements Toggleable {


    public final RequestLimitAcceptFragment fragment;


    public RetryDialogListener(RequestLimitAcceptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        RequestLimitAcceptFragment.submitConsentFor(this.fragment);
    }

}
