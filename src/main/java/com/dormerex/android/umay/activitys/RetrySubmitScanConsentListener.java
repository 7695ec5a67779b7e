/*
 * Retries the scan-consent request as a Toggleable. show() does nothing, and hide() re-runs
 * TermActivity.submitScanConsent on the stored activity, which TermActivity passes to refreshToken
 * after a 403 reply.
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

public final class RetrySubmitScanConsentListener implements Toggleable {
    public final TermActivity activity;

    public RetrySubmitScanConsentListener(TermActivity this_$receiver) {
        this.activity = this_$receiver;
    }

    @Override 
    public void show() {
    }

    @Override 
    public void hide() {
        TermActivity.retrySubmitScanConsent(this.activity);
    }
}
