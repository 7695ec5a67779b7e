/*
 * Opens EStatementFragment with the registration flags and the terms URL from the intent, and
 * picks the tracked screen name according to whether the e-statement flag is set.
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;
import android.view.View;

import com.dormerex.core.EStatementFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class EStatementActivity extends BaseActivity {
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public boolean isRegisterEStatement = false;

    public boolean isRegisterENCB = false;

    public String termUrl = "";

    @Override
    public void setupViews() {
        // getBoolean yields false for a missing key and getString yields "", so only a missing
        // extras bundle makes this throw, which leaves all three defaults in place.
        try {
            Bundle bundle = getIntent().getExtras();
            Objects.requireNonNull(bundle);
            isRegisterEStatement = bundle.getBoolean("isRegisterEStatement");
            Bundle bundle2 = getIntent().getExtras();
            Objects.requireNonNull(bundle2);
            isRegisterENCB = bundle2.getBoolean("isRegisterENCB");
            Bundle bundle3 = getIntent().getExtras();
            Objects.requireNonNull(bundle3);
            String string = bundle3.getString("termUrl", "");
            Objects.requireNonNull(string);
            termUrl = string;
        } catch (Exception e) {
        }

        // The local copy feeds both the screen name and the fragment, so the two always agree.
        boolean isRegisterEStatement = this.isRegisterEStatement;
        setScreenName(isRegisterEStatement ? "Inquiry e-statement" : "statement/ncb สมัครใช้บริการ");
        EStatementFragment.Factory factory = EStatementFragment.factory;
        EStatementFragment fragment = factory.newInstance(isRegisterEStatement, this.isRegisterENCB, this.termUrl);
        showFragment(fragment, factory.getTag());
    }
}
