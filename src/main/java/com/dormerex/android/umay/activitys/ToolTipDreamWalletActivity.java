/*
 * Shows a wallet tooltip. When Next is tapped, it saves false through
 * SessionManager.saveDreamPlusState, opens ScanQrActivity with isDreamPlus set to true and the
 * token received at launch, then finishes with RESULT_OK.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormerex.core.SessionManager;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class ToolTipDreamWalletActivity extends BaseActivity {

    /**
     * Empty when the intent has no extras or no "token" extra, and passed to ScanQrActivity
     * unchanged.
     */
    public String token = "";

    public ToolTipDreamWalletActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tooltip_dream_wallet;
    }

    @Override
    public void setupViews() {
        // Retrieve token from intent
        try {
            Bundle extras = getIntent().getExtras();
            Objects.requireNonNull(extras);
            this.token = extras.getString("token", "");
        } catch (Exception ignored) {
        }

        findCachedView(ViewIds.flNext).setOnClickListener(v -> {
            // The state is written before ScanQrActivity is started.
            SessionManager.Companion.saveDreamPlusState(getActivity(), false);
            Intent intent = new Intent(getActivity(), ScanQrActivity.class);
            intent.putExtra("isDreamPlus", true);
            intent.putExtra("token", token);
            startActivity(intent);
            // Setting the result before finish means the caller gets RESULT_OK when this screen
            // closes.
            setResult(RESULT_OK);
            finish();
        });
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Looks the view up once, then serves it from viewCache; a missing id returns null and is not
     * cached.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
