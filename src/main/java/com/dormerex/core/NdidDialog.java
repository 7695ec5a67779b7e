package com.dormerex.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dormerex.android.umay.R;

/**
 * The account tab's pointer bubble at the DREAMwallet entry: accept (onConfirm) opens the entry,
 * close (onDismiss) moves on.
 */
public class NdidDialog extends Dialog {
    public interface Listener {
        void onConfirm();

        void onDismiss();
    }

    private Listener listener;
    private final TextView messageText;

    public NdidDialog(Context context, int style) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_action);
        setCancelable(false);
        messageText = findViewById(R.id.textMsg);
        ((TextView) findViewById(R.id.textAccept)).setText("\u0e44\u0e1b\u0e17\u0e35\u0e48\u0e40\u0e21\u0e19\u0e39");
        ((TextView) findViewById(R.id.textClose)).setText("\u0e1b\u0e34\u0e14");
        findViewById(R.id.textAccept).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onConfirm();
        });
        findViewById(R.id.textClose).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onDismiss();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMessage(String msg) {
        messageText.setText(msg);
    }
}
