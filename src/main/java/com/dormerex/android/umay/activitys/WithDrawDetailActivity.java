/*
 * Hosts the withdraw-detail fragment for a single transaction passed in the intent extras under
 * "transaction".
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;

import com.dormerex.core.TransactionCardLessDao;
import com.dormerex.core.WithdrawDetailFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.Objects;

public final class WithDrawDetailActivity extends BaseActivity {
    public TransactionCardLessDao transaction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        setScreenName("กดเงินไม่ใช้บัตร รายการรอถอนเงิน");

        Bundle bundle = getIntent().getExtras();
        // Launching without any extras throws `NullPointerException` before any view is set up.
        Objects.requireNonNull(bundle);
        transaction = bundle.getParcelable("transaction");
        // A missing or null "transaction" leaves the screen without a fragment.
        if (transaction != null) {
            WithdrawDetailFragment.Factory companion = WithdrawDetailFragment.Companion;
            showFragment(companion.newInstance(transaction), companion.getTag());
        }
    }
}
