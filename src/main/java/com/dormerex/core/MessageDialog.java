/*
 * Shows the dialog_msg layout in a non-cancelable dialog with a transparent, undimmed window, an
 * optional title and a close button. The constructor sets up the window, which inflates the layout
 * and binds its views, so the setters work straight after construction. Every close path goes
 * through the overridden dismiss, which tells the listener unless the close button caused it.
 */
package com.dormerex.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormerex.android.umay.R;

public class MessageDialog extends Dialog {
    public DismissListener dismissListener;
    public TextView messageText;
    public TextView closeText;
    public FrameLayout closeLayout;
    public ImageView closeButton;
    public TextView titleText;

    /**
     * Set once the close button is tapped and never reset, so every later dismiss of this instance
     * also skips the listener.
     */
    public Boolean dismissedByButton = false;


    public MessageDialog(Context context, int style) {
        super(context, style);
        initWindow();
    }

    public final void bindViews() {
        messageText = findViewById(R.id.textMsg);
        closeText = findViewById(R.id.textClose);
        closeLayout = findViewById(R.id.flClose);
        closeButton = findViewById(R.id.btnClose);
        titleText = findViewById(R.id.textTitle);

        // Taps on the close area dismiss with the listener notified, unlike the close button
        // below.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissedByButton = true;
                dismiss();
            }
        });

    }

    public void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    public final void initWindow() {
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The content must be set before bindViews, since findViewById searches this layout.
        setContentView(R.layout.dialog_msg);
        setCancelable(false);
        bindViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null != dismissListener && !dismissedByButton) {
            dismissListener.onDismiss();
        }
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public void setCloseText(String text) {
        closeText.setText(text);
    }

    public void setMessage(String msg) {
        messageText.setText(msg);
    }

    public void setDialogTitle(String msg) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(msg);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
