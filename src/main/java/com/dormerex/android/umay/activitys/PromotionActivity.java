/*
 * Shows promotions in a swipeable pager with a dot indicator and a close control. setupViews calls
 * initPromotionPager, which copies each Promotion in the ThemeManager download queue into three
 * parallel lists of titles, descriptions and image URLs and passes them to PromotionPagerAdapter.
 * Closing only finishes the activity.
 */
package com.dormerex.android.umay.activitys;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dormerex.core.Promotion;
import com.dormerex.core.PromotionPagerAdapter;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public final class PromotionActivity extends BaseActivity {

    public Map<Integer, View> viewCache;

    public PromotionActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion;
    }

    @Override
    public void setupViews() {
        initPromotionPager();
    }

    public final void initPromotionPager() {
        ((LinearLayout) findCachedView(ViewIds.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonCloseClick(PromotionActivity.this, view);
            }
        });
        // The three lists stay aligned by index, so entry i of each comes from the same Promotion;
        // note the adapter takes them in the order imageUrls, descriptions, titles.
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> descriptions = new ArrayList<>();
        ArrayList<String> imageUrls = new ArrayList<>();
        // The size is read once before the loop. Every queue element is cast to Promotion, and an
        // empty queue gives an empty pager.
        int size = ThemeManager.instance.getDownloadQueue().size();
        for (int i = 0; i < size; i++) {
            titles.add(((Promotion) ThemeManager.instance.getDownloadQueue().get(i)).getTitle());
            descriptions.add(((Promotion) ThemeManager.instance.getDownloadQueue().get(i)).getDescription());
            imageUrls.add(((Promotion) ThemeManager.instance.getDownloadQueue().get(i)).getImageUrl());
        }
        int viewPager = ViewIds.viewPager;
        ((ViewPager) findCachedView(viewPager)).setAdapter(new PromotionPagerAdapter(imageUrls, descriptions, titles));
        ((CircleIndicator) findCachedView(ViewIds.indicator)).setViewPager((ViewPager) findCachedView(viewPager));
    }

    public static final void onButtonCloseClick(PromotionActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    /**
     * The same lazy id-to-view cache the other screens use; a null lookup is not cached.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        if (findViewById != null) {
            map.put(id, findViewById);
            return findViewById;
        }
        return null;
    }
}
