/*
 * Turns a dismiss request into a hide animation of the bottom sheet where the dialog allows it,
 * and dismisses only once the sheet reports the hidden state. dismiss and dismissAllowingStateLoss
 * both go through tryHideSheet. hideSheet records which of the two was asked for, attaches
 * HideCallback and moves the sheet to hidden. HideCallback then calls dismissInternal, which
 * repeats the recorded variant on the superclass. onCreateDialog supplies the AppBottomSheetDialog
 * that tryHideSheet requires before it takes the animated path.
 */
package com.dormerex.core;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.appcompat.app.AppCompatDialogFragment;

public class BottomSheetFragment extends AppCompatDialogFragment {
    /**
     * True when the pending dismissal came from dismissAllowingStateLoss and false when it came
     * from dismiss; hideSheet sets it and dismissInternal reads it.
     */
    public boolean dismissWithAnimation;

    /**
     * Calls the superclass methods, which skip this class's overrides, so it does not re-enter
     * tryHideSheet and start another hide.
     */
    public final void dismissInternal() {
        if (this.dismissWithAnimation) {
            super.dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    public final void hideSheet(BottomSheetBehavior<?> bottomSheetBehavior, boolean withAnimation) {
        this.dismissWithAnimation = withAnimation;
        // 5 is the hidden state
        if (bottomSheetBehavior.getState() == 5) {
            // An already hidden sheet would report no further state change to a callback, so the
            // fragment is dismissed right away.
            dismissInternal();
            return;
        }
        if (getDialog() instanceof AppBottomSheetDialog) {
            ((AppBottomSheetDialog) getDialog()).removeBottomSheetCallback();
        }
        bottomSheetBehavior.addBottomSheetCallback(new HideCallback());
        bottomSheetBehavior.setState(5);
    }

    public final boolean tryHideSheet(boolean withAnimation) {
        // Falls back to a plain dismiss unless the dialog is an AppBottomSheetDialog whose
        // behavior hides when dragged down (isHideable) and that has dismiss-with-animation set.
        Dialog dialog = getDialog();
        if (dialog instanceof AppBottomSheetDialog) {
            AppBottomSheetDialog appBottomSheetDialog = (AppBottomSheetDialog) dialog;
            BottomSheetBehavior<FrameLayout> behavior = appBottomSheetDialog.getBehavior();
            if (behavior.isHideable() && appBottomSheetDialog.isDismissWithAnimation()) {
                hideSheet(behavior, withAnimation);
                // True means dismissal is deferred until HideCallback sees the hidden state; false
                // makes the caller dismiss through the superclass at once.
                return true;
            }
        }
        return false;
    }

    @Override
    public void dismiss() {
        if (!tryHideSheet(false)) {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (!tryHideSheet(true)) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new AppBottomSheetDialog(getContext(), getTheme());
    }

    // Dismisses the fragment once the sheet reaches the hidden state
    public class HideCallback extends BottomSheetBehavior.BottomSheetCallback {
        public HideCallback() {
        }

        @Override
        public void onSlide(View view, float f) {
        }

        @Override
        public void onStateChanged(View view, int i) {
            if (i == 5) {
                BottomSheetFragment.this.dismissInternal();
            }
        }
    }
}
