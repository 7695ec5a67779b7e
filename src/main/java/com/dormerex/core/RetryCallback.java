/*
 * The Toggleable that LuckyDrawListFragment passes to refreshToken: show does nothing, and hide
 * reloads the list in the held fragment.
 */
package com.dormerex.core;

public final class RetryCallback implements Toggleable {

    public final LuckyDrawListFragment fragment;

    public RetryCallback(LuckyDrawListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        LuckyDrawListFragment.reloadFromRetry(fragment);
    }

}
