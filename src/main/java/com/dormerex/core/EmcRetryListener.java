package com.dormerex.core;

import android.widget.EditText;

/**
 * Passed to refreshToken after a 403. hide() (session refreshed) resends the request with whatever
 * amount is in the field at that moment, and show() does nothing.
 */
public final class EmcRetryListener implements Toggleable {
    public final EmcPaymentFragment fragment;

    public EmcRetryListener(EmcPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {}

    @Override
    public void hide() {
        try {
            int amount = Integer.parseInt(((EditText) fragment._$_findCachedViewById(ViewIds.editCash)).getText().toString());
            EmcPaymentFragment.requestEmcFromDialog(fragment, amount);
        } catch (Exception e) {
            // An amount that cannot be parsed is ignored.
        }
    }
}
