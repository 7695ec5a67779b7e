/*
 * Shows a verification result screen chosen by the "isSuccess" extra and fills two text views from
 * the "header" and "message" extras. On failure the icon changes to check_x3. Next opens
 * ILEditProfileActivity only on success, and in both cases finishes with RESULT_OK. The system
 * back press does nothing here.
 */
package com.dormerex.android.umay.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class VerifyDopaResultActivity extends BaseActivity {

    public String header = "";
    public String message = "";

    public VerifyDopaResultActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dopa_verify_result;
    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void setupViews() {
        // Get the success status from the intent extras
        Bundle extras = getIntent().getExtras();
        // Unlike the later reads, this is outside any try, so launching without extras makes
        // setupViews throw.
        Objects.requireNonNull(extras);
        // A missing flag counts as a failure.
        boolean isSuccess = extras.getBoolean("isSuccess", false);

        // Set screen name and appearance based on success status
        if (isSuccess) {
            setScreenName("IL_NDIDResultSuccess");
        } else {
            setScreenName("IL_NDIDResultFailed");
            ((ImageView) findCachedView(ViewIds.imageIcon)).setImageResource(R.drawable.check_x3);
        }

        // Retrieve header and message from the intent extras
        try {
            extras = getIntent().getExtras();
            Objects.requireNonNull(extras);
            // An absent "header" gives "" through the default, so the text view is set to an empty
            // string rather than null.
            header = extras.getString("header", "");

            extras = getIntent().getExtras();
            Objects.requireNonNull(extras);
            message = extras.getString("message", "");

        } catch (Exception ignored) {
        }

        // Update text views with header and message
        ((NormalTextView) findCachedView(ViewIds.textMessage1)).setText(header);
        ((NormalTextView) findCachedView(ViewIds.textMessage2)).setText(message);

        // Set listener for the Next button
        findCachedView(ViewIds.flNext).setOnClickListener(view -> {
            // isSuccess is captured from setupViews; on failure the button only closes, still
            // returning RESULT_OK, the same code as on success.
            if (isSuccess) {
                startActivity(new Intent(getActivity(), ILEditProfileActivity.class));
            }
            setResult(RESULT_OK);
            finish();
        });
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * A hit comes from viewCache; a miss calls findViewById and caches the view only when it is
     * found.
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
