package com.dormerex.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dormerex.android.umay.R;

/** A message with a choice: select calls the listener, close only closes. */
public class SelectDialog extends Dialog {
    public SelectListener selectListener;
    public TextView messageText;

    public SelectDialog(Context context, int style) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.dialog_select);
        setCancelable(false);
        messageText = findViewById(R.id.textMsg);
        findViewById(R.id.textClose).setOnClickListener(v -> dismiss());
        findViewById(R.id.textAccept).setOnClickListener(v -> {
            dismiss();
            if (selectListener != null) {
                selectListener.onSelect();
            }
        });
    }

    public void setSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    public void setMessage(String msg) {
        messageText.setText(msg);
    }

    public interface SelectListener {
        void onSelect();
    }
}
