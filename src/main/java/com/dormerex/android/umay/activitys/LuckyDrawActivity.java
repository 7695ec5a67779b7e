/*
 * Displays the lucky draw list fragment in the shared base layout under the screen name
 * Lucky_Draw. The fragment instance is kept in drawFragment so that onActivityResult can pass each
 * result on to it.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.LuckyDrawListFragment;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LuckyDrawActivity extends BaseActivity {
    public LuckyDrawListFragment drawFragment;
    public Map<Integer, View> viewCache;

    public LuckyDrawActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        setScreenName("Lucky_Draw");
        LuckyDrawListFragment.Companion luckyDrawListFragment$Companion = LuckyDrawListFragment.Companion;
        this.drawFragment = luckyDrawListFragment$Companion.newInstance();
        LuckyDrawListFragment luckyDrawListFragment = this.drawFragment;
        Intrinsics.checkNotNull(luckyDrawListFragment);
        showFragment(luckyDrawListFragment, luckyDrawListFragment$Companion.getTag());
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The null check covers a result arriving while setupViews has not yet set drawFragment;
        // every code and result is forwarded unchanged, and the activity takes no action of its
        // own.
        LuckyDrawListFragment luckyDrawListFragment = this.drawFragment;
        if (luckyDrawListFragment != null) {
            luckyDrawListFragment.onActivityResult(i, i2, intent);
        }
    }
}
