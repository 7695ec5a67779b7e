/*
 * Screen that confirms redeeming a reward. It takes a RewardItem from the "obj" extra, or keeps a
 * placeholder item when there are no extras, and shows it in a ConfirmRewardFragment. Activity
 * results are forwarded to that fragment.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormerex.core.ConfirmRewardFragment;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.RewardItem;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfirmRewardActivity extends BaseActivity {

    public ConfirmRewardFragment confirmRewardFragment;

    /**
     * Placeholder used when the intent has no extras, so newInstance always receives an item.
     */
    public RewardItem rewardItem = new RewardItem("", 0, null, null, null, null, null, null, null, null, false, 0L, null, 8190, null);

    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    public ConfirmRewardActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        if (this.getIntent().getExtras() != null) {
            Bundle extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            RewardItem item = (RewardItem) extras.getParcelable("obj");
            // When extras exist but hold no "obj" parcel, this check throws instead of falling
            // back to the placeholder.
            Intrinsics.checkNotNull(item);
            this.rewardItem = item;
        }

        ConfirmRewardFragment.Companion companion = ConfirmRewardFragment.Companion;
        RewardItem item = this.rewardItem;
        ConfirmRewardFragment fragment = companion.newInstance(item);
        // Stored so onActivityResult can forward results to this fragment.
        this.confirmRewardFragment = fragment;
        Intrinsics.checkNotNull(fragment);
        this.showFragment(fragment, companion.getTagName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ConfirmRewardFragment fragment = this.confirmRewardFragment;
        // Forwarding is skipped while no fragment has been stored yet.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
