/*
 * Screen that shows a payment barcode or QR code for a CheckPaymentDao passed in the intent under
 * "obj". The window is marked secure through shouldSetSecureFlag. setupViews records the window's
 * brightness, onResume raises it to full, and onPause restores the recorded value, so the boost
 * lasts only while the screen is in the foreground.
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dormerex.core.BillPaymentFragment;
import com.dormerex.core.CheckPaymentDao;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity for show payment barcode
 *
 */
public final class BillPaymentActivity extends BaseActivity {
    public CheckPaymentDao checkPayment;
    /**
     * Window brightness captured in setupViews; it holds 1.0 until then. A window with no
     * brightness override reports a negative value, and restoring that value returns control to
     * the system setting.
     */
    public float originalBrightness = 1.0F;
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    public BillPaymentActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public boolean shouldSetSecureFlag() {
        return true;
    }

    @Override
    public void setupViews() {
        this.setScreenName("ชำระเงินด้วย Barcode / QRCode");
        if (this.getIntent().getExtras() != null) {
            Bundle extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            this.checkPayment = (CheckPaymentDao) extras.getParcelable("obj");
        }

        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        this.originalBrightness = attributes.screenBrightness;
        BillPaymentFragment.Companion companion = BillPaymentFragment.Companion;
        CheckPaymentDao payment = this.checkPayment;
        // If the intent has no extras or no "obj" parcel, checkPayment stays null and this check
        // throws, so the screen cannot open without a payment.
        Intrinsics.checkNotNull(payment);
        BillPaymentFragment fragment = companion.newInstance(payment);
        this.showFragment(fragment, companion.getTag());
    }

    @Override
    public void onPause() {
        // Errors while restoring brightness are swallowed, so super.onPause is still reached.
        try {
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            attributes.screenBrightness = this.originalBrightness;
            this.getWindow().setAttributes(attributes);
        } catch (Exception e) {
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Full brightness so the barcode can be scanned
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            attributes.screenBrightness = 1.0F;
            this.getWindow().setAttributes(attributes);
        } catch (Exception e) {
        }

    }

}
