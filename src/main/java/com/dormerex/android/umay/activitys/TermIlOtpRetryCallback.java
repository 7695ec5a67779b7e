/*
 * Wraps a TermILActivity as the Toggleable that TermILActivity passes to refreshSession after a
 * 403 from the OTP request: hide sends the OTP request again, and show does nothing.
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

public final class TermIlOtpRetryCallback implements Toggleable {
    public final TermILActivity activity;

    public TermIlOtpRetryCallback(TermILActivity termILActivity) {
        this.activity = termILActivity;
    }

    @Override // com.dormerex.core.Toggleable
    public void show() {
    }

    @Override // com.dormerex.core.Toggleable
    public void hide() {
        TermILActivity.retryRequestOtp(this.activity);
    }
}
