/*
 * Screen that shows the amount to pay for a CheckPaymentDao passed under "obj", using a
 * CheckPaymentDetailFragment. When a child activity started with request code 111 returns OK, it
 * passes RESULT_OK up to its own caller and finishes.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormerex.core.CheckPaymentDao;
import com.dormerex.core.CheckPaymentDetailFragment;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CheckPaymentDetailActivity extends BaseActivity {

    public CheckPaymentDao checkPayment;
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    public CheckPaymentDetailActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        this.setScreenName("ยอดที่ต้องชำระ");
        if (this.getIntent().getExtras() != null) {
            Bundle extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            this.checkPayment = (CheckPaymentDao) extras.getParcelable("obj");
        }

        CheckPaymentDetailFragment.Companion companion = CheckPaymentDetailFragment.Companion;
        CheckPaymentDao payment = this.checkPayment;
        // Throws when the intent carried no extras or no "obj" parcel, because the fragment is
        // only built from a non-null payment.
        Intrinsics.checkNotNull(payment);
        CheckPaymentDetailFragment fragment = companion.newInstance(payment);
        this.showFragment(fragment, companion.getTAG());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK, so only an OK reply to request 111 closes this screen;
        // other results keep it open.
        if (requestCode == 111 && resultCode == -1) {
            this.setResult(Activity.RESULT_OK);
            this.finish();
        }

    }

}
