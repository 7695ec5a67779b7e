/*
 * Shows the promotion returned by the getInfoMGM service and lets the user open MGMQRCodeActivity
 * with it. loadPromotion decrypts the reply, stores four strings in fields, loads the picture
 * through Glide into the zoomable image view and sets the remark text; the QR click handler later
 * reads those same fields. A 403 error code passes an MGMRetryListener to refreshSession, whose
 * hide() calls loadPromotion again through reloadPromotion. All four fields start empty, so the QR
 * screen stays out of reach until a successful load fills applyCard.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import retrofit2.Call;
import com.dormerex.core.ApiClient2;
import retrofit2.Response;
import com.dormerex.core.ApiService;
import retrofit2.Callback;
import com.dormerex.core.Decryptor;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.JsonWrapper;
import kotlin.text.StringsKt;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;

public final class MGMActivity extends BaseActivity {
    /**
     * Empty until a load succeeds; onGenQrClicked opens the QR screen only when this value is
     * non-empty.
     */
    public String applyCard = "";
    public String messageShare = "";
    public String linkPicture = "";
    public String remarkMessage = "";
    public Map<Integer, View> viewCache;

    public MGMActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Static entry used by MGMRetryListener to repeat the request after a session refresh.
     */
    public static final void reloadPromotion(MGMActivity activity) {
        activity.loadPromotion();
    }

    public final String getLinkPicture() {
        return this.linkPicture;
    }

    public final String getRemarkMessage() {
        return this.remarkMessage;
    }

    /**
     * These setters reject null through checkNotNullParameter, so callers must pass a string.
     */
    public final void setApplyCard(String s) {
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        this.applyCard = s;
    }

    public final void setLinkPicture(String s) {
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        this.linkPicture = s;
    }

    public final void setMessageShare(String s) {
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        this.messageShare = s;
    }

    public final void setRemarkMessage(String s) {
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        this.remarkMessage = s;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mgm;
    }

    @Override
    public void setupViews() {
        setScreenName("MGM_Information");
        ((Button) findCachedViewById(ViewIds.buttonBack)).setOnClickListener(view -> onBackClicked(this, view));
        ((FrameLayout) findCachedViewById(ViewIds.flGenQRCode)).setOnClickListener(view -> onGenQrClicked(this, view));
        loadPromotion();
    }

    /**
     * Stores each found view in viewCache by id; a null lookup is not stored and is tried again on
     * the next call.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public final void loadPromotion() {
        // The loader shows on each call, including a call repeated after a session refresh, and is
        // dismissed as soon as any reply or failure arrives, before the body is looked at.
        showLoading();
        ApiService.apiServiceCalls.getInfoMGM(ApiClient2.instance.getApiService(), ThemeManager.instance.getAppNameValue(), null, 2, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                MGMActivity.this.dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String bodyString = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(bodyString);
                        JsonWrapper json = new JsonWrapper(bodyString);
                        // Only an outer status of 1 leads to decrypting the data field; otherwise
                        // error_code 403 starts a session refresh, and any other value shows
                        // friendly_msg_th.
                        if (json.optIntValue("status", 0) == 1) {
                            JsonWrapper data = new JsonWrapper(new Decryptor().decrypt(json.getString("data")));
                            // The service sends the text "null" for empty values
                            MGMActivity.this.setApplyCard(StringsKt.replace(data.optStringValue("ApplyCard", ""), "null", "", false));
                            // Each occurrence of the exact lowercase text is removed, not only a
                            // whole value, so a value such as "nullx" would become "x".
                            MGMActivity.this.setMessageShare(StringsKt.replace(data.optStringValue("MessageShare", ""), "null", "", false));
                            MGMActivity.this.setLinkPicture(StringsKt.replace(data.optStringValue("LinkPicture", ""), "null", "", false));
                            MGMActivity.this.setRemarkMessage(StringsKt.replace(data.optStringValue("RemarkMessage", ""), "null", "", false));
                            // The picture and remark are read back from the fields just set, so
                            // they show the cleaned values.
                            Glide.with(MGMActivity.this.getActivity()).load(MGMActivity.this.getLinkPicture())
                                    .into((ImageViewZoom) MGMActivity.this.findCachedViewById(ViewIds.imagePromotion));
                            ((NormalTextView) MGMActivity.this.findCachedViewById(ViewIds.textRemark)).setText(MGMActivity.this.getRemarkMessage());
                        } else if (json.optIntValue("error_code", 0) == 403) {
                            MGMActivity.this.refreshSession(new MGMRetryListener(MGMActivity.this));
                        } else {
                            MGMActivity.this.showAlert(json.optStringValue("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e) {
                        // A body or decrypt error leaves the fields as they were and shows
                        // the general error alert.
                        e.printStackTrace();
                        MGMActivity.this.showAlert(String.valueOf(ThemeManager.instance.getErrorMessage()), false);
                    }
                } else {
                    // A non-2xx HTTP reply shows the generic error alert and leaves the earlier
                    // field values in place.
                    MGMActivity.this.showAlert(String.valueOf(ThemeManager.instance.getErrorMessage()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // A network failure dismisses the loader and shows the generic error; an exception
                // while showing the alert is only logged.
                MGMActivity.this.dismissLoading();
                try {
                    MGMActivity.this.showAlert(ThemeManager.instance.getErrorMessage(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static final void onBackClicked(MGMActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    public static final void onGenQrClicked(MGMActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only applyCard is tested, and the other three extras are passed as they are, possibly
        // empty; without applyCard the user gets the fixed refusal alert instead of the QR screen.
        if (this$0.applyCard.length() > 0) {
            Intent intent = new Intent(this$0.getActivity(), MGMQRCodeActivity.class);
            intent.putExtra("applyCard", this$0.applyCard);
            intent.putExtra("messageShare", this$0.messageShare);
            intent.putExtra("linkPicture", this$0.linkPicture);
            intent.putExtra("remarkMessage", this$0.remarkMessage);
            this$0.startActivity(intent);
            return;
        }
        this$0.showAlert("ขออภัย ท่านไม่ผ่านเงื่อนไขการแนะนำเบื้องต้น\nเงื่อนไขเป็นไปตามที่บริษัทฯกำหนด", false);
    }
}
