package com.dormerex.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dormerex.android.umay.R;

/** A message with one button, which closes it and calls the listener. */
public class InfoDialog extends Dialog {
    public Listener listener;
    public TextView messageText;

    public InfoDialog(Context context, int style) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.dialog_info);
        setCancelable(false);
        messageText = findViewById(R.id.textMsg);
        findViewById(R.id.textClose).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMessage(String msg) {
        messageText.setText(msg);
    }

    public interface Listener {
        void onClose();
    }
}
