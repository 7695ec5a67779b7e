/*
 * Toggleable that loadCards hands to refreshToken; hide calls loadCards again and swallows any
 * exception, while show does nothing.
 */
package com.dormerex.core;

public final class ReloadCallback implements Toggleable {
    public final PaymentMethodFragment fragment;

    public ReloadCallback(PaymentMethodFragment paymentMethodFragment) {
        this.fragment = paymentMethodFragment;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        try {
            PaymentMethodFragment.reloadCards(this.fragment);
        } catch (Exception e) {
        }
    }
}
