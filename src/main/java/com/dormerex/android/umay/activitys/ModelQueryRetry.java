/*
 * Holds the arguments of a model query so it can run again: queryModels passes one to
 * refreshSession on a 403 error code, and hide() calls queryModels again with the stored vendor,
 * type, product and brand codes, while show() does nothing.
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

public final class ModelQueryRetry implements Toggleable {
    public final ILSelectProductActivity activity;
    public final String vendorCode;
    public final String productTypeCode;
    public final String productCode;
    public final String brandCode;

    public ModelQueryRetry(ILSelectProductActivity activity, String vendorCode, String productTypeCode, String productCode, String brandCode) {
        this.activity = activity;
        this.vendorCode = vendorCode;
        this.productTypeCode = productTypeCode;
        this.productCode = productCode;
        this.brandCode = brandCode;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        activity.queryModels(vendorCode, productTypeCode, productCode, brandCode);
    }
}
