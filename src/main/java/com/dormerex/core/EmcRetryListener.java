package com.dormerex.core;

import android.widget.EditText;

/**
 * Handles the 403 auth dialog. Confirm resends the request with whatever amount is in the field at
 * that moment, and dismiss does nothing.
 */
public final class EmcRetryListener implements DialogListener {
    public final EmcPaymentFragment fragment;

    public EmcRetryListener(EmcPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {}

    @Override
    public void onConfirm() {
        try {
            int amount = Integer.parseInt(((EditText) fragment._$_findCachedViewById(ViewIds.editCash)).getText().toString());
            EmcPaymentFragment.access$requestEmcFromDialog(fragment, amount);
        } catch (Exception e) {
            // An amount that cannot be parsed is ignored.
        }
    }
}
