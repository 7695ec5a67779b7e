/*
 * Toggleable that the fragment hands to refreshToken; hide resends setPrimaryCard for the stored
 * fragment and card, and show does nothing.
 */
package com.dormerex.core;

public final class PrimaryCardRetry implements Toggleable {
    public final PaymentChannel card;
    public final PaymentMethodFragment fragment;

    public PrimaryCardRetry(PaymentMethodFragment paymentMethodFragment, PaymentChannel card) {
        this.fragment = paymentMethodFragment;
        this.card = card;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        // Any exception from the retry is swallowed, so hide never throws to its caller.
        try {
            PaymentMethodFragment.retrySetPrimary(this.fragment, this.card);
        } catch (Exception e) {
        }
    }
}
