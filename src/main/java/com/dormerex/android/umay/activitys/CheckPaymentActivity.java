/*
 * Screen for checking the amount due. It shows a CheckPaymentFragment and closes itself with
 * RESULT_OK once a child activity started with request code 111 returns OK.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormerex.core.CheckPaymentFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CheckPaymentActivity extends BaseActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    public CheckPaymentActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        this.setScreenName("ตรวจสอบยอดชำระ");
        CheckPaymentFragment.Companion companion = CheckPaymentFragment.Companion;
        CheckPaymentFragment fragment = companion.newInstance();
        this.showFragment(fragment, companion.getPaymentCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK. An OK result for request 111 is passed up to
        // whoever started this screen and the screen closes; any other result leaves it open.
        if (requestCode == 111 && resultCode == -1) {
            this.setResult(Activity.RESULT_OK);
            this.finish();
        }

    }

}
