/*
 * Keeps the codes of a promotion query so it can run again after queryPromotion passes it to
 * refreshSession on a 403 error code. hide() reissues the query through queryPromotion$default
 * with mask 96, which forces isFromQr to false and qrText to empty, so a repeated query behaves
 * like a manual one even when a scan started it; show() does nothing.
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

public final class PromotionQueryRetry implements Toggleable {
    public final ILSelectProductActivity activity;
    public final String vendorCode;
    public final String productTypeCode;
    public final String productCodeCode;
    public final String productBrandCode;
    public final String productItemCode;

    public PromotionQueryRetry(ILSelectProductActivity activity, String vendorCode, String productTypeCode, String productCodeCode, String productBrandCode, String productItemCode) {
        this.activity = activity;
        this.vendorCode = vendorCode;
        this.productTypeCode = productTypeCode;
        this.productCodeCode = productCodeCode;
        this.productBrandCode = productBrandCode;
        this.productItemCode = productItemCode;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        ILSelectProductActivity.queryPromotion$default(activity, vendorCode, productTypeCode, productCodeCode, productBrandCode, productItemCode, false, null, 96, null);
    }
}
