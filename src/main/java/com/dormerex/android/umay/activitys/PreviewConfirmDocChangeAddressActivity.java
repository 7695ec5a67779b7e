/*
 * Shows the scanned documents for an ID-card address change in a swipeable pager and, when the
 * user confirms, asks the server for an OTP and opens OTPActivity with the collected data.
 * setupViews reads transactionFileId, addressData and personalData from the launching intent,
 * wires the buttons and the page listener, then calls initDocumentPager, which merges the
 * ThemeManager temp file lists under keys "1" and "2" into documentFiles. The next control runs
 * sendOtpRequest, which is guarded by the loading flag; on success it starts OTPActivity with
 * request code 161. onActivityResult closes this screen with RESULT_OK only when that activity
 * returns RESULT_OK, and an error_code of 403 refreshes the session and sends the request again.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dormerex.core.AddressInfo;
import com.dormerex.core.ApiClient2;
import com.dormerex.core.ApiService;
import com.dormerex.core.Decryptor;
import com.dormerex.core.EsbUserDao;
import com.dormerex.core.ImagePagerAdapter;
import com.dormerex.core.JsonWrapper;
import com.dormerex.core.PersonalInfo;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.Toggleable;
import com.dormerex.core.UserInfo;
import com.dormerex.core.ViewIds;
import androidx.viewpager.widget.PagerAdapter;
import retrofit2.Response;
import kotlin.jvm.internal.StringCompanionObject;
import androidx.appcompat.app.AppCompatActivity;
import retrofit2.Callback;
import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public final class PreviewConfirmDocChangeAddressActivity extends BaseActivity {

    /**
     * Every field gets a non-null default here so the screen still works if setupViews cannot read
     * the extras; in that case these empty objects and the empty transactionFileId are what get
     * forwarded to OTPActivity.
     */
    public PreviewConfirmDocChangeAddressActivity() {
        this.viewCache = new LinkedHashMap<>();
        this.transactionFileId = "";
        this.personalData = new PersonalInfo("", null, null, null, null, null, null, null, null, null, null, null, 4094, null);
        this.addressData = new AddressInfo("", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, -2, 3, null);
        this.documentFiles = new ArrayList();
    }

    /**
     * Returns at once while a request is in flight, so repeated taps on next send only one
     * request; both callbacks clear the flag before showing any dialog or moving to another
     * screen.
     */
    public final void sendOtpRequest() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        showLoading();
        ApiService apiService = ApiClient2.instance.getApiService();
        // mask 8 leaves the fourth argument at its default value
        ApiService.DefaultImpls.requestOtpChangeAddress(
                apiService,
                "info",
                this.transactionFileId,
                ThemeManager.instance.getAccessToken(),
                null,
                8,
                null
        ).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(final Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // The flag and the spinner are cleared first on every response, which lets the 403
                // retry below and any later tap start a new request.
                PreviewConfirmDocChangeAddressActivity.this.setLoading(false);
                PreviewConfirmDocChangeAddressActivity.this.dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        // A null body gives null here, and checkNotNull then throws, so the catch
                        // below shows the generic notice dialog instead of crashing.
                        String string = body != null ? body.string() : null;
                        Intrinsics.checkNotNull(string);
                        JsonWrapper jsonObject = new JsonWrapper(string);
                        // A status of 1 is the success path; a missing status reads as 0 and falls
                        // through to the error branches.
                        if (jsonObject.getInt("status", 0) == 1) {
                            // The data field is decrypted by Decryptor and then parsed as JSON
                            // before mobileNumber and refOTP are read; a key that is absent
                            // becomes an empty string.
                            JsonWrapper jsonObject2 = new JsonWrapper(new Decryptor().decrypt(jsonObject.getString("data")));
                            String mobileNumber = jsonObject2.getString("mobileNumber", "");
                            String refOtp = jsonObject2.getString("refOTP", "");
                            EsbUserDao esbUserDao = ThemeManager.instance.getSessionHandler();
                            Intrinsics.checkNotNull(esbUserDao);
                            // Only the session user's id is passed on; the session handler must be
                            // non-null here, or checkNotNull throws into the generic notice path.
                            UserInfo user = new UserInfo(esbUserDao.getId(), null, null, null, null, null, null, null, null, null, false, 2046, null);
                            AppCompatActivity activity = PreviewConfirmDocChangeAddressActivity.this.getActivity();
                            Intrinsics.checkNotNull(activity);
                            Intent intent = new Intent(activity, OTPActivity.class);
                            intent.putExtra("refOTP", refOtp);
                            intent.putExtra("user", user);
                            intent.putExtra("transactionFileId", PreviewConfirmDocChangeAddressActivity.this.transactionFileId);
                            intent.putExtra("mobileNumber", mobileNumber);
                            intent.putExtra("personalData", PreviewConfirmDocChangeAddressActivity.this.personalData);
                            intent.putExtra("addressData", PreviewConfirmDocChangeAddressActivity.this.addressData);
                            intent.putExtra("type", OTPActivity.Companion.getTypeChangeName());
                            // onActivityResult matches request code 161 to close this screen once
                            // OTP verification reports RESULT_OK.
                            PreviewConfirmDocChangeAddressActivity.this.startActivityForResult(intent, 161);
                        } else if (jsonObject.getInt("error_code", 0) == 403) {
                            PreviewConfirmDocChangeAddressActivity.this.refreshSession(new Toggleable() {
                                @Override
                                public void show() {
                                }

                                @Override
                                public void hide() {
                                    sendOtpRequest();
                                }
                            });
                        } else {
                            // Any other server error shows the friendly_msg_th text, or an empty
                            // message if the key is absent.
                            PreviewConfirmDocChangeAddressActivity.this.showDialog(jsonObject.getString("friendly_msg_th", ""), false);
                        }
                    } catch (Exception unused) {
                        // A failure to read the body, decrypt it or parse the JSON, and (below)
                        // any non-2xx response, shows the generic notice text from ThemeManager.
                        PreviewConfirmDocChangeAddressActivity.this.showDialog(String.valueOf(ThemeManager.instance.getNoticeText()), false);
                    }
                } else {
                    PreviewConfirmDocChangeAddressActivity.this.showDialog(String.valueOf(ThemeManager.instance.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                PreviewConfirmDocChangeAddressActivity.this.setLoading(false);
                PreviewConfirmDocChangeAddressActivity.this.dismissLoading();
                try {
                    // A transport failure also ends in the notice dialog; the try keeps an
                    // exception from showDialog to a logged stack trace.
                    PreviewConfirmDocChangeAddressActivity.this.showDialog(ThemeManager.instance.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The anonymous callback uses this to clear the guard that sendOtpRequest sets.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Builds the pager from the temp file lists: all files under "1" come first, then all under
     * "2", and a missing or empty list is skipped. Files are appended rather than replaced, so
     * documentFiles must start empty; setupViews calls this once.
     */
    public final void initDocumentPager() {
        ThemeManager themeManager = ThemeManager.instance;
        if (themeManager.getTempFiles().get("1") != null) {
            List<File> list = themeManager.getTempFiles().get("1");
            Intrinsics.checkNotNull(list);
            if (!list.isEmpty()) {
                List<File> list2 = this.documentFiles;
                List<File> list3 = themeManager.getTempFiles().get("1");
                Intrinsics.checkNotNull(list3);
                list2.addAll(list3);
            }
        }
        if (themeManager.getTempFiles().get("2") != null) {
            List<File> list4 = themeManager.getTempFiles().get("2");
            Intrinsics.checkNotNull(list4);
            if (!list4.isEmpty()) {
                List<File> list5 = this.documentFiles;
                List<File> list6 = themeManager.getTempFiles().get("2");
                Intrinsics.checkNotNull(list6);
                list5.addAll(list6);
            }
        }
        // The counter starts at page 1 of the total. For example, 2 files under "1" and 1 under
        // "2" format 1 and 3 into text_document_number; after that, onPageSelected updates the
        // text.
        TextView textView = (NormalTextView) findCachedView(ViewIds.textImageNo);
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format(getString(R.string.text_document_number), Arrays.copyOf(new Object[]{1, Integer.valueOf(this.documentFiles.size())}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
        // The adapter holds the same documentFiles list that the counters read, so both report the
        // same count.
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this.documentFiles);
        int viewPager = ViewIds.viewPager;
        ((ViewPager) findCachedView(viewPager)).setAdapter(imagePagerAdapter);
        PagerAdapter adapter = ((ViewPager) findCachedView(viewPager)).getAdapter();
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Both back handlers finish without setting a result, so the caller does not get RESULT_OK.
     */
    public static final void onBackButtonClicked(PreviewConfirmDocChangeAddressActivity previewConfirmDocChangeAddressActivity, View view) {
        Intrinsics.checkNotNullParameter(previewConfirmDocChangeAddressActivity, "this$0");
        previewConfirmDocChangeAddressActivity.finish();
    }

    public static final void onBackFrameClicked(PreviewConfirmDocChangeAddressActivity previewConfirmDocChangeAddressActivity, View view) {
        Intrinsics.checkNotNullParameter(previewConfirmDocChangeAddressActivity, "this$0");
        previewConfirmDocChangeAddressActivity.finish();
    }

    public static final void onNextClicked(PreviewConfirmDocChangeAddressActivity previewConfirmDocChangeAddressActivity, View view) {
        Intrinsics.checkNotNullParameter(previewConfirmDocChangeAddressActivity, "this$0");
        previewConfirmDocChangeAddressActivity.sendOtpRequest();
    }

    /**
     * Moves one page left with smooth scrolling, and does nothing on the first page.
     */
    public static final void onPreviousPageClicked(PreviewConfirmDocChangeAddressActivity previewConfirmDocChangeAddressActivity, View view) {
        Intrinsics.checkNotNullParameter(previewConfirmDocChangeAddressActivity, "this$0");
        if (((ViewPager) previewConfirmDocChangeAddressActivity.findCachedView(ViewIds.viewPager)).getCurrentItem() != 0) {
            ((ViewPager) previewConfirmDocChangeAddressActivity.findCachedView(ViewIds.viewPager)).setCurrentItem(((ViewPager) previewConfirmDocChangeAddressActivity.findCachedView(ViewIds.viewPager)).getCurrentItem() - 1, true);
        }
    }

    /**
     * Moves one page right with smooth scrolling while the current index is below the adapter's
     * count; it relies on initDocumentPager having set the adapter.
     */
    public static final void onNextPageClicked(PreviewConfirmDocChangeAddressActivity previewConfirmDocChangeAddressActivity, View view) {
        Intrinsics.checkNotNullParameter(previewConfirmDocChangeAddressActivity, "this$0");
        int viewPager = ViewIds.viewPager;
        if (((ViewPager) previewConfirmDocChangeAddressActivity.findCachedView(viewPager)).getCurrentItem() < ((ViewPager) previewConfirmDocChangeAddressActivity.findCachedView(viewPager)).getAdapter().getCount()) {
            ((ViewPager) previewConfirmDocChangeAddressActivity.findCachedView(viewPager)).setCurrentItem(((ViewPager) previewConfirmDocChangeAddressActivity.findCachedView(viewPager)).getCurrentItem() + 1, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK (-1) reply to the OTP request with code 161 is passed on: this screen
        // reports RESULT_OK to its own caller and closes. Any other result leaves it open.
        if (requestCode == 161 && resultCode == -1) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void setupViews() {
        setScreenName("Change_Data_เปลี่ยนแปลงชื่อที่อยู่ตามบัตรประชาชน_Preview เอกสารที่ลงชื่อรับรองสำเนา");
        // The extras are read in two separate try blocks, so a missing bundle or key keeps the
        // constructor default, and a missing parcelable does not discard transactionFileId.
        try {
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            String string = extras.getString("transactionFileId", "");
            Intrinsics.checkNotNullExpressionValue(string, "intent.extras!!.getString(\"transactionFileId\", \"\")");
            this.transactionFileId = string;
        } catch (Exception unused) {
        }
        try {
            Bundle extras2 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras2);
            // addressData is assigned before personalData is read, so if only personalData is
            // missing, the new addressData is kept alongside the default personal data.
            Parcelable parcelable = extras2.getParcelable("addressData");
            Intrinsics.checkNotNull(parcelable);
            this.addressData = (AddressInfo) parcelable;
            Bundle extras3 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras3);
            Parcelable parcelable2 = extras3.getParcelable("personalData");
            Intrinsics.checkNotNull(parcelable2);
            this.personalData = (PersonalInfo) parcelable2;
        } catch (Exception unused2) {
        }
        ((Button) findCachedView(ViewIds.buttonBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackButtonClicked(PreviewConfirmDocChangeAddressActivity.this, view);
            }
        });
        ((FrameLayout) findCachedView(ViewIds.flBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackFrameClicked(PreviewConfirmDocChangeAddressActivity.this, view);
            }
        });
        ((FrameLayout) findCachedView(ViewIds.flNext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextClicked(PreviewConfirmDocChangeAddressActivity.this, view);
            }
        });
        ((FrameLayout) findCachedView(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPreviousPageClicked(PreviewConfirmDocChangeAddressActivity.this, view);
            }
        });
        ((FrameLayout) findCachedView(ViewIds.btnNext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextPageClicked(PreviewConfirmDocChangeAddressActivity.this, view);
            }
        });
        ((ViewPager) findCachedView(ViewIds.viewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                TextView textView = (NormalTextView) findCachedView(ViewIds.textImageNo);
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String format = String.format(getString(R.string.text_document_number), Arrays.copyOf(new Object[]{position + 1, Integer.valueOf(documentFiles.size())}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                textView.setText(format);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // Runs last, after the listeners are attached; the first counter text is set inside
        // initDocumentPager, not by the page listener.
        initDocumentPager();
    }

    /**
     * True from the start of sendOtpRequest until either callback runs.
     */
    public boolean loading;
    public String transactionFileId;
    public PersonalInfo personalData;
    public AddressInfo addressData;
    /**
     * The list behind the ImagePagerAdapter and the total shown in the page counter.
     */
    public ArrayList<File> documentFiles;

    /**
     * Views looked up once by id and reused, filled by findCachedView.
     */
    public Map<Integer, View> viewCache;
    /**
     * Returns the cached view, or looks it up with findViewById and caches it. A missing id
     * returns null and is not cached, so the lookup is repeated each time; callers cast and use
     * the result directly, so every id must exist in the layout.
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
    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_change_address;
    }
}
