/*
 * Shows IdCardSampleFragment in the shared base layout for the "step" number passed in the
 * launching intent.
 */
package com.dormerex.android.umay.activitys;

import android.os.Bundle;
import android.view.View;

import com.dormerex.android.umay.R;
import com.dormerex.core.IdCardSampleFragment;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IDCardSampleActivity extends BaseActivity {
    public Map<Integer, View> _$_findViewCache;
    public int step;

    public IDCardSampleActivity() {
        super();
        this._$_findViewCache = new LinkedHashMap();
    }

    @Override 
    public int getLayoutResId() {
        return R.layout.activity_base;
    }

    @Override 
    public void setupViews() {
        // Without extras, checkNotNull throws and the exception is swallowed; without the key,
        // getInt returns 0. In both cases step is 0 and the fragment is still shown.
        try {
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            this.step = extras.getInt("step", 0);
        } catch (Exception e) {
        }
        IdCardSampleFragment.Factory factory = IdCardSampleFragment.factory;
        showFragment(factory.newInstance(this.step), factory.getTag());
    }
}
