/*
 * Adapts a WebViewActivity to the Toggleable callback: show() does nothing, while hide() sends the
 * create-PIN OTP request again through requestOtp().
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

public final class OtpDialogListener implements Toggleable {
    public final WebViewActivity activity;

    public OtpDialogListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        this.activity.requestOtp();
    }
}
