/*
 * Screen for changing the due date. It opens only when AppConfig holds an ad config and otherwise
 * finishes at once. Activity results are forwarded to its ChangeDueFragment. onDestroy clears the
 * ad config from AppConfig, so every later visit needs the config set again before the screen will
 * open.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.view.View;

import com.dormerex.core.AppConfig;
import com.dormerex.core.ChangeDueFragment;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity for changing due date
 *
 */
public final class ChangeDueActivity extends BaseActivity {

    public ChangeDueFragment changeDueFragment;
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    public ChangeDueActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        this.setScreenName("Change_Due_Date");
        if (AppConfig.instance.getAdConfig() != null) {
            ChangeDueFragment.Companion companion = ChangeDueFragment.Companion;
            ChangeDueFragment fragment = companion.newInstance();
            this.changeDueFragment = fragment;
            Intrinsics.checkNotNull(fragment);
            this.showFragment(fragment, companion.getTag());
        } else {
            // Finishing here means no fragment is created, so onActivityResult has nothing to
            // forward.
            this.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ChangeDueFragment fragment = this.changeDueFragment;
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onDestroy() {
        // The config is cleared even when the screen finished early, because onDestroy runs in
        // both cases.
        AppConfig.instance.setAdConfig(null);
        super.onDestroy();
    }

}
