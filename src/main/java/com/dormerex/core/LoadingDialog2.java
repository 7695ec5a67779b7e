package com.dormerex.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.dormerex.android.umay.R;

/**
 * A message without buttons, shown for a few seconds by its caller, which then dismisses it (the
 * credit-check consent and the OTP screen's success notices). It cannot be cancelled.
 */
public class LoadingDialog2 extends Dialog {
    private final TextView messageText;

    public LoadingDialog2(Context context, int style) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_loading2);
        setCancelable(false);
        messageText = findViewById(R.id.textMsg);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }
}
