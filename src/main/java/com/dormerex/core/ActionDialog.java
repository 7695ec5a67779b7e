package com.dormerex.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dormerex.android.umay.R;

/**
 * A message with two buttons: accept calls the listener's onConfirm, close its onDismiss. Like
 * MessageDialog it cannot be cancelled and has no title bar.
 */
public class ActionDialog extends Dialog {
    public DialogListener dialogListener;
    public TextView titleText;
    public TextView messageText;
    public TextView closeText;
    public TextView acceptText;

    public ActionDialog(Context context, int style) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.dialog_action);
        setCancelable(false);
        titleText = findViewById(R.id.textTitle);
        messageText = findViewById(R.id.textMsg);
        closeText = findViewById(R.id.textClose);
        acceptText = findViewById(R.id.textAccept);
        closeText.setOnClickListener(v -> {
            dismiss();
            if (dialogListener != null) {
                dialogListener.onDismiss();
            }
        });
        acceptText.setOnClickListener(v -> {
            dismiss();
            if (dialogListener != null) {
                dialogListener.onConfirm();
            }
        });
    }

    public void setDialogListener(DialogListener listener) {
        dialogListener = listener;
    }

    public void setDialogTitle(String title) {
        titleText.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        titleText.setText(title);
    }

    public void setMessage(String msg) {
        messageText.setText(msg);
    }

    public void setCloseText(String text) {
        closeText.setText(text);
    }

    public void setAcceptText(String text) {
        acceptText.setText(text);
    }

    public void setNegativeText(String text) {
        setCloseText(text);
    }

    public void setPositiveText(String text) {
        setAcceptText(text);
    }

    public void setButtonBackground(int drawableRes) {
        acceptText.setBackgroundResource(drawableRes);
    }

    public void setButtonTextColor(int colorRes) {
        acceptText.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public interface DialogListener {
        void onConfirm();

        void onDismiss();
    }
}
