/*
 * Retries the terms acceptance as a Toggleable. show() does nothing, and hide() re-runs
 * TermActivity.submitAcceptTerms on the activity passed in, which TermActivity hands to
 * refreshToken after a 403 reply.
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

public final class RetrySubmitAcceptTermsListener implements Toggleable {
    public final TermActivity activity;

    public RetrySubmitAcceptTermsListener(TermActivity this_$receiver) {
        this.activity = this_$receiver;
    }

    @Override 
    public void show() {
    }

    @Override 
    public void hide() {
        TermActivity.retrySubmitAcceptTerms(this.activity);
    }
}
