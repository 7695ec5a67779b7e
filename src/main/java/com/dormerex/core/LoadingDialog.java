package com.dormerex.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dormerex.android.umay.R;

/**
 * The account tab's instalment-loan prompt: accept applies (onAccept), the details line opens how
 * to apply (onViewDetails) and leaves the prompt open, close only closes it.
 */
public class LoadingDialog extends Dialog {
    public interface Listener {
        void onAccept();

        void onViewDetails();
    }

    private Listener listener;
    private final TextView messageText;

    public LoadingDialog(Context context, int style) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        messageText = findViewById(R.id.textMsg);
        findViewById(R.id.textAccept).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onAccept();
        });
        findViewById(R.id.textDetail).setOnClickListener(v -> {
            if (listener != null) listener.onViewDetails();
        });
        findViewById(R.id.textClose).setOnClickListener(v -> dismiss());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMessage(String msg) {
        messageText.setText(msg);
    }
}
