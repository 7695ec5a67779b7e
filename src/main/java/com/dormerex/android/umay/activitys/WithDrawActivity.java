/*
 * Hosts the withdraw fragment for the bank list passed as the "banks" parcelable list in the
 * intent extras.
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;

import com.dormerex.core.BankCardLessDao;
import com.dormerex.core.WithdrawFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class WithDrawActivity extends BaseActivity {

    public ArrayList<BankCardLessDao> banks;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        setScreenName("กดเงินไม่ใช้บัตร ทำรายการ");

        Bundle bundle = getIntent().getExtras();
        // Intent extras are required. A launch without them throws `NullPointerException` here.
        Objects.requireNonNull(bundle);
        banks = bundle.getParcelableArrayList("banks");
        // Without a "banks" list no fragment is shown, and the screen stays empty under its title.
        if (this.banks != null) {
            WithdrawFragment.Companion companion = WithdrawFragment.Companion;
            showFragment(companion.newInstance(banks), companion.getTag());
        }
    }
}
