/*
 * A Toggleable whose hide() resubmits the fragment's phone change request after a token refresh;
 * show() does nothing.
 */
package com.dormerex.core;

public final class SubmitRetryCallback implements Toggleable {
    public final EditPhoneFragment fragment;

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        EditPhoneFragment.retrySubmit(this.fragment);
    }

    public SubmitRetryCallback(EditPhoneFragment fragment) {
        this.fragment = fragment;
    }
}
