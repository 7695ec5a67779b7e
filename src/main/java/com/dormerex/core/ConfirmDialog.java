package com.dormerex.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.dormerex.android.umay.R;

/**
 * A titled message with one button and a close mark: the button calls the listener's onConfirm,
 * the close mark its onDismiss; either closes the dialog. It cannot be cancelled otherwise.
 * Used by the credit-check consent (RequestLimitAcceptFragment) and the document upload.
 */
public class ConfirmDialog extends Dialog {
    private Listener listener;
    private final TextView titleText;
    private final TextView headerText;
    private final TextView messageText;
    private final TextView buttonText;

    public ConfirmDialog(Context context, int style) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_confirm);
        setCancelable(false);
        titleText = findViewById(R.id.textTitle);
        headerText = findViewById(R.id.textHeader);
        messageText = findViewById(R.id.textMsg);
        buttonText = findViewById(R.id.textButton);
        buttonText.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onConfirm();
        });
        findViewById(R.id.imageClose).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onDismiss();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setHeader(String header) {
        headerText.setText(header);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setButtonText(String text) {
        buttonText.setText(text);
    }

    public void setBackground(int drawableRes) {
        buttonText.setBackgroundResource(drawableRes);
    }

    public interface Listener {
        void onConfirm();

        void onDismiss();
    }
}
