/*
 * Carries the arguments of a brand query so it can run again: queryBrands hands one to
 * refreshSession on a 403 error code, and hide() reissues queryBrands with the stored vendor, type
 * and product codes, while show() does nothing.
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

public final class BrandQueryRetry implements Toggleable {
    public final ILSelectProductActivity activity;
    public final String vendorCode;
    public final String productTypeCode;
    public final String productCode;

    public BrandQueryRetry(ILSelectProductActivity activity, String vendorCode, String productTypeCode, String productCode) {
        this.activity = activity;
        this.vendorCode = vendorCode;
        this.productTypeCode = productTypeCode;
        this.productCode = productCode;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        activity.queryBrands(vendorCode, productTypeCode, productCode);
    }
}
