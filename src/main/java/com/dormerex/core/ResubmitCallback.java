/*
 * Toggleable passed to refreshToken after a 403 reply: show does nothing, while hide resubmits the
 * same UserInfo through the fragment's retrySubmit, repeating the card request.
 */
package com.dormerex.core;

public final class ResubmitCallback implements Toggleable {

    public final CardRegisterFragment fragment;
    public final UserInfo userInfo;

    public ResubmitCallback(CardRegisterFragment owner, UserInfo info) {
        this.fragment = owner;
        this.userInfo = info;
    }

    @Override
    public void show() {
    }

    // Submits the same request again
    @Override
    public void hide() {
        CardRegisterFragment.retrySubmit(this.fragment, this.userInfo);
    }

}
