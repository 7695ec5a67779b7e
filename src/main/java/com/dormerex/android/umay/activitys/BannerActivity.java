/*
 * Screen that shows promotion banners: it uses the shared base layout, titles itself "Banners" and
 * displays a new PromotionFragment.
 */
package com.dormerex.android.umay.activitys;

import android.view.View;

import com.dormerex.core.PromotionFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BannerActivity extends BaseActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    public BannerActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        this.setScreenName("Banners");
        PromotionFragment.Companion companion = PromotionFragment.companion;
        PromotionFragment fragment = companion.newInstance();
        // The fragment is added under the companion's tag, so it can be found by that tag later.
        this.showFragment(fragment, companion.getTag());
    }

}
