package com.dormerex.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dormerex.android.umay.R;

/**
 * The outcome of TermAllActivity's requests: one line per term that was sent (app terms,
 * e-Statement, DREAMwallet), green when it went through and red when not. The DREAMwallet menu
 * button, when shown, confirms; the close button dismisses.
 */
public class ResultDialog extends Dialog {
    public interface DialogListener {
        void onConfirm();

        void onDismiss();
    }

    private DialogListener listener;
    private final TextView appTermText;
    private final TextView estatementText;
    private final TextView dreamWalletText;
    private final TextView dreamWalletMenu;

    public ResultDialog(Context context, int style) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_result);
        setCancelable(false);
        appTermText = findViewById(R.id.textAppTerm);
        estatementText = findViewById(R.id.textEstatement);
        dreamWalletText = findViewById(R.id.textDreamWallet);
        dreamWalletMenu = findViewById(R.id.textDreamWalletMenu);
        dreamWalletMenu.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        findViewById(R.id.textClose).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setAppTermMessage(String message, boolean success) {
        showLine(appTermText, "เงื่อนไขการใช้งานแอปพลิเคชัน: " + message, success);
    }

    public void setEstatementMessage(String message, boolean success) {
        showLine(estatementText, "e-Statement: " + message, success);
    }

    public void setDreamWalletMessage(String message, boolean success) {
        showLine(dreamWalletText, "DREAMwallet: " + message, success);
    }

    public void showDreamWalletMenuButton() {
        dreamWalletMenu.setVisibility(View.VISIBLE);
    }

    private static void showLine(TextView line, String text, boolean success) {
        line.setText(text);
        line.setTextColor(success ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0xC6, 0x28, 0x28));
        line.setVisibility(View.VISIBLE);
    }
}
