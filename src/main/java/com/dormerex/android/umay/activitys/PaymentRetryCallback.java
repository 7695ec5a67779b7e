/*
 * Ties a payment submission to the Toggleable interface: hide() resubmits the stored product
 * through ILSelectPaymentActivity.resubmitPayment, while show() does nothing.
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.ProductDetail;
import com.dormerex.core.Toggleable;

public final class PaymentRetryCallback implements Toggleable {
    public final ILSelectPaymentActivity activity;
    public final ProductDetail product;

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        ILSelectPaymentActivity.resubmitPayment(activity, product);
    }

    public PaymentRetryCallback(final ILSelectPaymentActivity iLSelectPaymentActivity, ProductDetail productDetail) {
        this.activity = iLSelectPaymentActivity;
        this.product = productDetail;
    }
}
