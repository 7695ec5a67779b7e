/*
 * Confirmation screen shown after a theme change, driven by the "code" and "qrcode" extras. For
 * code "002" it keeps the layout's own texts, and tapping next opens EDoNationActivity with the QR
 * code. For any other code it hides the logo and description, shows the default-theme message, and
 * sends a request to clear the theme on the server, whose reply ThemeChangeCallback handles. Both
 * paths finish the screen when next is tapped. Views are looked up through a small id-to-view
 * cache.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import retrofit2.Call;
import com.dormerex.core.ApiClient2;
import com.dormerex.core.ApiService;
import com.dormerex.core.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Activity show confirmation to change theme
 *
 */
public final class ConfirmChangeThemeActivity extends BaseActivity {

    /**
     * Defaults to "001", so a missing extra leads to the default-theme path.
     */
    public String code = "001";
    public String qrcode = "";

    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    public ConfirmChangeThemeActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_change_theme;
    }

    @Override
    public void setupViews() {
        // If the extras bundle is null, the check throws and the catch leaves code as "001" and
        // qrcode empty. Missing keys alone fall back to the same defaults through getString.
        try {
            Bundle extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            String str = extras.getString("code", "001");
            Intrinsics.checkNotNullExpressionValue(str, "intent.extras!!.getString(\"code\",\"001\")");
            this.code = str;

            Bundle extras1 = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras1);
            String str1 = extras1.getString("qrcode", "");
            Intrinsics.checkNotNullExpressionValue(str1, "intent.extras!!.getString(\"qrcode\",\"\")");
            this.qrcode = str1;
        } catch (Exception e) {
        }

        this.setupViews2();
    }

    public final void setupViews2() {
        // Any code other than "002", including the default "001", takes the default-theme branch
        // and triggers the server request.
        if (!Intrinsics.areEqual(this.code, "002")) {
            ((ImageView) this.findViewCached(ViewIds.imageLogo)).setVisibility(View.GONE);
            ((NormalTextView) this.findViewCached(ViewIds.textDesc)).setVisibility(View.GONE);
            ((NormalTextView) this.findViewCached(ViewIds.textTitle)).setText("ท่านได้ทำการเปลี่ยนเป็นธีมเริ่มต้นของ\nUmay+ Application เรียบร้อยแล้ว");
            ((NormalTextView) this.findViewCached(ViewIds.textNext)).setText("กลับหน้าหลัก");
            this.loadThemeStatus();
        }

        ((FrameLayout) this.findViewCached(ViewIds.flNext)).setOnClickListener((v) -> onNextClick(this, v)
        );
    }

    /**
     * Static click handler that receives the activity explicitly; the listener set in setupViews2
     * passes this activity to it.
     */
    public static final void onNextClick(ConfirmChangeThemeActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (Intrinsics.areEqual(activity.code, "002")) {
            Intent intent = new Intent(activity.getActivity(), EDoNationActivity.class);
            intent.putExtra("qrcode", activity.qrcode);
            activity.startActivity(intent);
        }

        // finish runs after startActivity, so for code "002" the donation screen takes this
        // screen's place instead of stacking above it.
        activity.finish();
    }

    /**
     * Looks a view up with findViewById once and caches it by id. A missing view is not cached, so
     * later calls search again and return null.
     */
    public View findViewCached(int viewId) {
        Map<Integer, View> map = viewCache;
        View view = map.get(viewId);

        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                map.put(viewId, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    public final void loadThemeStatus() {
        ApiService apiService = ApiClient2.instance.getApiService();
        ApiService.DefaultImpls companion = ApiService.companion;
        Call<ResponseBody> service = companion.clearThemePayforward(apiService, AppConfig.instance.getAppNameValue(), null, 2, null);

        // enqueue sends the request asynchronously and delivers the reply to ThemeChangeCallback;
        // the screen does not wait for the reply.
        service.enqueue(new ThemeChangeCallback());
    }

}
