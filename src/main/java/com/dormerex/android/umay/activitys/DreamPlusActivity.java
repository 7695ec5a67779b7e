/*
 * Presents back, scan and virtual-card actions, and each forward action carries the token from the
 * launching intent to the next screen. setupViews reads the token and then calls setupListeners to
 * bind the three controls. The click handlers read token only when clicked, so they always see the
 * value setupViews stored.
 */
package com.dormerex.android.umay.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DreamPlusActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_dream_plus;
    }

    public static final Companion Companion3 = new Companion();

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Empty when the intent has no extras or no "token" key, and the empty value is still passed
     * on.
     */
    public String token = "";

    public static int requestCode = 114;

    public static final void onScanClicked(DreamPlusActivity activity, View it) {
        // Starts ScanQrActivity with isDreamPlus set to true and the current token; startActivity
        // is used, so no result comes back here.
        Intent intent = new Intent(activity.getActivity(), ScanQrActivity.class);
        intent.putExtra("isDreamPlus", true);
        intent.putExtra("token", activity.token);
        activity.startActivity(intent);
    }

    public static final void onBackClicked(DreamPlusActivity activity, View it) {
        activity.finish();
    }

    public static final void onVirtualCardClicked(DreamPlusActivity activity, View it) {
        // The same token hand-off as the scan path, this time to OmiseWebActivity and without the
        // isDreamPlus flag.
        Intent intent = new Intent(activity.getActivity(), OmiseWebActivity.class);
        intent.putExtra("token", activity.token);
        activity.startActivity(intent);
    }

    @Override
    public void setupViews() {
        try {
            Bundle bundle = getIntent().getExtras();
            // getClass() dereferences the bundle, so null extras throw here; the exception is
            // swallowed and token stays empty.
            bundle.getClass();
            String string = bundle.getString("token", "");
            token = string;
        } catch (Exception ignored) {
        }
        setupListeners();
    }

    /**
     * Caches findViewById results by id; misses are not cached.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> map = viewCache;
        View viewCache = map.get(Integer.valueOf(viewId));
        if (viewCache == null) {
            View findViewById = findViewById(viewId);
            if (findViewById == null) {
                return null;
            } else {
                map.put(Integer.valueOf(viewId), findViewById);
                return findViewById;
            }
        } else {
            return viewCache;
        }
    }

    @SuppressLint("SetTextI18n")
    public final void setupListeners() {
        DreamPlusActivity activity = DreamPlusActivity.this;

        ((Button) findCachedView(ViewIds.buttonBack)).setOnClickListener(view -> onBackClicked(activity, view));
        ((FrameLayout) findCachedView(ViewIds.flScan)).setOnClickListener(view -> onScanClicked(activity, view));
        ((FrameLayout) findCachedView(ViewIds.flVirtualCard)).setOnClickListener(view -> onVirtualCardClicked(activity, view));
    }

    public static final class Companion {
        public Companion() {}
    }
}
