/*
 * Adapts a LoadingUIActivity to Toggleable for refreshSession: show() dismisses the activity's
 * loading indicator, and hide() sends the contract status request again through
 * LoadingUIActivity.retryRequest.
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

/**
 * Purpose: Toggleable สำหรับ LoadingUIActivity ค้นหา contract status ซ้ำเมื่อ token หมดอายุ
 */
public final class LoadingRetryListener implements Toggleable {
    public final LoadingUIActivity activity;

    public LoadingRetryListener(LoadingUIActivity loadingUIActivity) {
        this.activity = loadingUIActivity;
    }

    @Override
    public void show() {
        this.activity.dismissLoading();
    }

    @Override
    public void hide() {
        LoadingUIActivity.retryRequest(this.activity);
    }
}
