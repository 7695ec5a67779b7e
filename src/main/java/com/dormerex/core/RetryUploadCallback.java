/*
 * Toggleable passed to refreshToken: calling hide re-runs the fragment's upload, while show does
 * nothing.
 */
package com.dormerex.core;

public final class RetryUploadCallback implements Toggleable {
    public final ChangeDueFragment fragment;

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        ChangeDueFragment.retryUploadData(fragment);
    }

    public RetryUploadCallback(ChangeDueFragment fragment) {
        this.fragment = fragment;
    }
}
