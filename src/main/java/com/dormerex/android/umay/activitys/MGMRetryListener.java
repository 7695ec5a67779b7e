package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

/**
 * Purpose: Toggleable สำหรับ MGMActivity โหลด promotion data ซ้ำเมื่อ token หมดอายุ
 */
public final class MGMRetryListener implements Toggleable {
    public final MGMActivity activity;

    public MGMRetryListener(MGMActivity mGMActivity) {
        this.activity = mGMActivity;
    }

    /**
     * Left empty because loadPromotion already removes its own loading view.
     */
    @Override
    public void show() {
    }

    @Override
    public void hide() {
        MGMActivity.reloadPromotion(this.activity);
    }
}
