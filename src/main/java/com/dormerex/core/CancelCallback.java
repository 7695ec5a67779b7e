/*
 * Adapts the Toggleable callback so that hiding restarts the withdrawal cancel request on the held
 * fragment, while show does nothing.
 */
package com.dormerex.core;

public final class CancelCallback implements Toggleable {

    public final WithdrawDetailFragment fragment;

    public CancelCallback(WithdrawDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        WithdrawDetailFragment.retryCancel(this.fragment);
    }
}
