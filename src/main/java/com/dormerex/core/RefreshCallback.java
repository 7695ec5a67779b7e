/*
 * Toggleable that requestPayment hands to refreshToken; hide reloads the fragment's card list, and
 * show does nothing.
 */
package com.dormerex.core;

public final class RefreshCallback implements Toggleable {
    public final PaymentMethodFragment fragment;

    public RefreshCallback(PaymentMethodFragment paymentMethodFragment) {
        this.fragment = paymentMethodFragment;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        // Exceptions from the reload are dropped without logging.
        try {
            PaymentMethodFragment.reloadCards(this.fragment);
        } catch (Exception e) {
        }
    }
}
