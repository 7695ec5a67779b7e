/*
 * Shows a pending request's details for the user to accept or decline and submits the answer to
 * the e-consent endpoint. After an accepted answer it passes through an OTP screen and saves an
 * image of the terms block to the gallery. The accept and decline handlers set the accepted and
 * answered flags that Next reads. A successful accepted submission stores the consent date and
 * time on the shared user profile and starts OTPActivity for result. A successful return sets
 * returnedFromOtp, so the next onResume fills the summary and captures the terms layout. Views are
 * resolved through a cache that is emptied along with the view hierarchy.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

public final class RequestLimitAcceptFragment extends ScreenFragment {
    public static final Companion Companion = new Companion();
    /**
     * Returned by getTagName and Companion.getTag.
     */
    public static String tagName = "rla";
    /**
     * Drives the on-screen clock. It is set in onViewCreated and reset to null by cancelCountdown,
     * so null means no timer is running.
     */
    public CountDownTimer countDownTimer;
    /**
     * The user's last choice. submitConsent sends it as "Y" or "N", and the success branch of the
     * response handler branches on it.
     */
    public boolean accepted;
    /**
     * Set only by onActivityResult, when the OTP request returns RESULT_OK; onResume then runs the
     * summary and capture step. Android delivers onActivityResult before onResume, so the flag is
     * already set when onResume checks it.
     */
    public boolean returnedFromOtp;
    /**
     * Stays false until either checkbox is tapped. onNextClicked ignores taps while it is false,
     * so nothing can be submitted before a choice is made.
     */
    public boolean answered;
    /**
     * Sent with the consent and forwarded to the OTP screen. It stays empty when the fragment has
     * no arguments.
     */
    public String transactionFileId = "";
    /**
     * Supplies the name, id, contact, type, birth date and channel fields shown on screen and the
     * mobile number sent. Replaced in onCreate from the "requestLimit" argument.
     */
    public SessionUser requestLimit = new SessionUser("", (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 32766, null);
    public final SimpleDateFormat dateFormat;
    /**
     * Maps a view id to its resolved View. It is filled lazily by findCachedView and cleared in
     * onDestroyView, so a recreated hierarchy is searched afresh instead of reusing detached
     * views.
     */
    public Map<Integer, View> viewCache;

    public RequestLimitAcceptFragment() {
        this.viewCache = new LinkedHashMap<>();
        // The Thai locale gives Thai month names for the MMMM field used by the running clock.
        this.dateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", new Locale("th", "TH"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view a parent twice.
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.restoreState(savedInstanceState);
        // Both values come from Companion.newInstance. When arguments exist but lack the
        // "requestLimit" parcelable, requireNonNull throws. A missing transactionFileId falls back
        // to "".
        if (this.getArguments() != null) {
            String object = this.requireArguments().getString("transactionFileId", "");
            this.transactionFileId = object;
            Parcelable parcelable = this.requireArguments().getParcelable("requestLimit");
            Objects.requireNonNull(parcelable);
            this.requestLimit = (SessionUser) parcelable;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured by the click lambdas and the timer so they can reach this fragment's views and
        // handlers.
        final RequestLimitAcceptFragment fragment = this;
        ((ImageView) this.findCachedView(ViewIds.iconCheckAccept)).setOnClickListener(it -> onAcceptClicked(fragment, it));
        ((ImageView) this.findCachedView(ViewIds.iconCheckDecline)).setOnClickListener(it -> onDeclineClicked(fragment, it));
        ((FrameLayout) this.findCachedView(ViewIds.flNext)).setOnClickListener(it -> onNextClicked(fragment, it));
        ((NormalTextView) this.findCachedView(ViewIds.textFirstName)).setText(this.requestLimit.getFirstName());
        ((NormalTextView) this.findCachedView(ViewIds.textLastName)).setText(this.requestLimit.getLastName());
        ((NormalTextView) this.findCachedView(ViewIds.textThaiId)).setText(this.requestLimit.getThaiId());
        ((NormalTextView) this.findCachedView(ViewIds.textMobileNumber)).setText(this.requestLimit.getMobile());
        ((NormalTextView) this.findCachedView(ViewIds.textEmail)).setText(this.requestLimit.getEmail());
        ((NormalTextView) this.findCachedView(ViewIds.textType)).setText(this.requestLimit.getType());
        ((NormalTextView) this.findCachedView(ViewIds.textBirthDate)).setText(String.valueOf(this.requestLimit.getBirthDate()));
        ((NormalTextView) this.findCachedView(ViewIds.textRefCode)).setText(ThemeManager.INSTANCE.getUserProfile().getRefCode());
        ((NormalTextView) this.findCachedView(ViewIds.textDate)).setText("");
        ((NormalTextView) this.findCachedView(ViewIds.textChannel)).setText(this.requestLimit.getChannel());
        // Runs for 1,800,000 ms (30 minutes) with a 1,000 ms interval, rewriting textDate about
        // once a second. textDate is blanked just above and holds no time until the first tick.
        // onFinish does nothing, so after 30 minutes the last time shown stays on screen.
        this.countDownTimer = new CountDownTimer(1800000, 1000){

            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Date.getYear counts from 1900, so adding 543 to it shifts the full displayed
                // year by 543.
                Date date = new Date();
                // Shown in the Thai Buddhist calendar year
                date.setYear(date.getYear() + 543);
                ((NormalTextView) fragment.findCachedView(ViewIds.textDate)).setText(fragment.getDateFormat().format(date));
            }
        };
        // Started only after every view above is bound, so the first tick can resolve textDate. It
        // keeps running until cancelCountdown stops it.
        this.countDownTimer.start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs here rather than in onActivityResult so the view is back on screen and laid out
        // before controls are hidden and the terms block is captured.
        if (this.returnedFromOtp) {
            this.showSummaryAndCapture();
        }
    }

    /**
     * Can be called repeatedly; a later call finds null and does nothing. It is called before
     * launching the OTP screen, so ticks stop overwriting textDate, which showSummaryAndCapture
     * later fills with the consent time. It is also called from onDestroy.
     */
    public final void cancelCountdown() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
    }

    @Override
    public void onDestroy() {
        this.cancelCountdown();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    @Override
    public void clearViews() {
        // Only the cache is emptied; the views themselves belong to the destroyed hierarchy.
        this.viewCache.clear();
    }

    /**
     * Returns the cached view if present; otherwise it searches the fragment's root view and
     * caches a hit. It returns null and caches nothing when the root does not exist yet or the id
     * is absent, so a later call searches again. Callers cast and dereference the result directly,
     * so they must run while the view exists.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public final void restoreState(Bundle savedInstanceState) {
    }

    /**
     * Shows loading and posts the answer asynchronously. The fields sent are the accepted flag as
     * "Y" or "N", the request's mobile number, the transaction file id, an empty field, the app
     * name, channel "MOB" and device info. Retrofit delivers callbacks on the Android main thread,
     * so the handlers below may touch views and start activities. This method is also reentered
     * from the decline confirm dialog and from RetryDialogListener.
     */
    public final void submitConsent() {
        showLoading();
        ApiClient2.INSTANCE.getApiService().acceptEconsent(this.accepted ? "Y" : "N", this.requestLimit.getMobileNumber(), this.transactionFileId, "", ThemeManager.INSTANCE.getAppNameValue(), "MOB", DeviceInfo.INSTANCE.buildDeviceInfo()).enqueue(new Callback<ResponseBody>(){

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Loading is dismissed before any branching, so it also clears when parsing or
                // decryption throws into the catch below.
                RequestLimitAcceptFragment.this.dismissLoading();
                // Non-2xx responses skip parsing entirely and show the generic notice text.
                if (response.isSuccessful()) {
                    try {
                        ResponseBody responseBody = response.body();
                        Objects.requireNonNull(responseBody);
                        JsonWrapper jsonWrapper = new JsonWrapper(responseBody.string());
                        // A status of 1 means success. For any other status, error_code
                        // (defaulting to 0) decides between a token refresh and the server's
                        // message.
                        if (jsonWrapper.optInt("status", 0) == 1) {
                            if (RequestLimitAcceptFragment.this.isAccepted()) {
                                // On acceptance the payload sits in an encrypted "data" field. It
                                // is decrypted and parsed before reading refOTP and the consent
                                // timestamps, each of which defaults to "" when absent.
                                String data = new Decryptor().decrypt(jsonWrapper.getString("data"));
                                JsonWrapper dataJson = new JsonWrapper(data);
                                String refOtp = dataJson.optString("refOTP", "");
                                ThemeManager themeManager = ThemeManager.INSTANCE;
                                // Stored on the shared profile because showSummaryAndCapture reads
                                // consentDate and consentTime after the OTP screen returns, when
                                // this response is no longer available.
                                themeManager.getUserProfile().setConsentDate(dataJson.optString("consentDate", ""));
                                themeManager.getUserProfile().setConsentTime(dataJson.optString("consentTime", ""));
                                themeManager.getUserProfile().setConsentDateTime(dataJson.optString("consentDateTime", ""));
                                // Stops the clock so it cannot overwrite the consent time shown
                                // after the OTP step.
                                RequestLimitAcceptFragment.this.cancelCountdown();
                                Activity activity = RequestLimitAcceptFragment.this.getActivity();
                                Objects.requireNonNull(activity);
                                Intent intent = new Intent(activity, OTPActivity.class);
                                // Only the session id is filled in. getSessionHandler must be
                                // non-null here, or requireNonNull throws into the catch below,
                                // which shows the notice dialog.
                                intent.putExtra("user", new UserInfo(Objects.requireNonNull(themeManager.getSessionHandler()).getId(), null, null, null, null, null, null, null, null, null, false, 2046, null));
                                intent.putExtra("refOTP", refOtp);
                                intent.putExtra("mobileNumber", RequestLimitAcceptFragment.this.getRequestLimit().getMobileNumber());
                                intent.putExtra("consentDateTime", themeManager.getUserProfile().getConsentDateTime());
                                intent.putExtra("transactionFileId", RequestLimitAcceptFragment.this.getTransactionFileId());
                                intent.putExtra("type", OTPActivity.Companion.getTypeDataCheck());
                                // onActivityResult checks for request code 143 before setting
                                // returnedFromOtp.
                                RequestLimitAcceptFragment.this.startActivityForResult(intent, 143);
                            } else {
                                // Handles a successful declined submission. It shows a message
                                // dialog and, 2000 ms later, closes the activity only if that
                                // dialog is still showing; if the dialog was dismissed earlier,
                                // the screen stays open.
                                LoadingDialog2 dialog = new LoadingDialog2(RequestLimitAcceptFragment.this.getActivity(), R.style.AppTheme);
                                dialog.setMessage("\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e32\u0e23\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                                dialog.show();
                                new Handler().postDelayed(() -> {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                        Activity activity = RequestLimitAcceptFragment.this.getActivity();
                                        Objects.requireNonNull(activity);
                                        activity.finish();
                                    }
                                }, 2000L);
                            }
                        } else if (jsonWrapper.optInt("error_code", 0) == 403) {
                            // An error_code of 403 triggers a token refresh. The listener's hide
                            // callback resends this same answer through submitConsentFor.
                            RequestLimitAcceptFragment.this.refreshToken(new RetryDialogListener(RequestLimitAcceptFragment.this));
                        } else {
                            // Any other failure shows the server's friendly_msg_th text, or an
                            // empty message when that field is absent.
                            RequestLimitAcceptFragment.this.showFinishingDialog(jsonWrapper.optString("friendly_msg_th", ""), false);
                        }
                    }
                    catch (Exception exception) {
                        // Catches anything thrown above, including the requireNonNull checks on
                        // the body, activity and session handler and any parsing or decryption
                        // failure. Every such case shows the generic notice.
                        exception.printStackTrace();
                        RequestLimitAcceptFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), false);
                    }
                } else {
                    RequestLimitAcceptFragment.this.showFinishingDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures, where no response arrived, also end in the generic notice.
                // An exception while showing it is only logged.
                RequestLimitAcceptFragment.this.dismissLoading();
                try {
                    RequestLimitAcceptFragment.this.showFinishingDialog(ThemeManager.INSTANCE.getNoticeText(), false);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    public final String getTransactionFileId() {
        return this.transactionFileId;
    }

    public final SessionUser getRequestLimit() {
        return this.requestLimit;
    }

    public final boolean isAccepted() {
        return this.accepted;
    }

    public final int getLayoutId() {
        return R.layout.activity_request_limit_accept;
    }

    public final SimpleDateFormat getDateFormat() {
        return this.dateFormat;
    }

    /**
     * Records an accept choice and restyles the Next button and both checkboxes to match. Tapping
     * the other option later overrides it, so the last tap decides what Next submits.
     */
    public static final void onAcceptClicked(RequestLimitAcceptFragment fragment, View it) {
        fragment.accepted = true;
        fragment.answered = true;
        ((NormalTextView) fragment.findCachedView(ViewIds.textNext)).setText("ถัดไป");
        ((FrameLayout) fragment.findCachedView(ViewIds.flNext)).setBackgroundResource(R.drawable.shape_rect_blue);
        ((ImageView) fragment.findCachedView(ViewIds.iconCheckAccept)).setImageResource(R.drawable.btn_checkbox_active_2);
        ((ImageView) fragment.findCachedView(ViewIds.iconCheckDecline)).setImageResource(R.drawable.btn_checkbox_noactive_2);
    }

    /**
     * Records a decline choice. With this choice, Next asks for confirmation before submitting.
     */
    public static final void onDeclineClicked(RequestLimitAcceptFragment fragment, View it) {
        fragment.accepted = false;
        fragment.answered = true;
        ((NormalTextView) fragment.findCachedView(ViewIds.textNext)).setText("ยกเลิกการส่งข้อมูล");
        ((FrameLayout) fragment.findCachedView(ViewIds.flNext)).setBackgroundResource(R.drawable.shape_rect_blue);
        ((ImageView) fragment.findCachedView(ViewIds.iconCheckAccept)).setImageResource(R.drawable.btn_checkbox_noactive_2);
        ((ImageView) fragment.findCachedView(ViewIds.iconCheckDecline)).setImageResource(R.drawable.btn_checkbox_active_2);
    }

    /**
     * Does nothing until a choice is made. An accept submits at once. A decline first shows a
     * confirm dialog, and only its confirm action submits; dismissing the dialog leaves the screen
     * as it was.
     */
    public static final void onNextClicked(final RequestLimitAcceptFragment fragment, View it) {
        if (fragment.answered) {
            if (fragment.accepted) {
                fragment.submitConsent();
            } else {
                ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getActivity(), R.style.AppTheme);
                confirmDialog.setTitle(fragment.getString(R.string.text_title_cancel_send_data));
                confirmDialog.setButtonText("\u0e1b\u0e34\u0e14");
                confirmDialog.setMessage(fragment.getString(R.string.text_msg_cancel_send_data));
                confirmDialog.setHeader(fragment.getString(R.string.text_title_cancel_send_data));
                confirmDialog.setBackground(R.drawable.shape_btn_pink_4dp);
                confirmDialog.setListener(new ConfirmDialog.Listener(){

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onConfirm() {
                        // The cached files are cleared before the "N" submission is sent, whatever
                        // its outcome.
                        ThemeManager.INSTANCE.getCachedFiles().clear();
                        RequestLimitAcceptFragment.submitConsentFor(fragment);
                    }
                });
                confirmDialog.show();
            }
        }
    }

    /**
     * Static entry point used by the confirm dialog and by RetryDialogListener to resubmit.
     */
    public static final void submitConsentFor(RequestLimitAcceptFragment fragment) {
        fragment.submitConsent();
    }

    /**
     * Hides the Next button, title bar, divider, both choice rows and the remark, then refills ref
     * code, consent date and time and channel from the shared profile. The captured terms block
     * therefore shows the final record. The capture is posted 200 ms later on llTerm's queue, so a
     * layout pass applies these changes first.
     */
    public final void showSummaryAndCapture() {
        ((FrameLayout) this.findCachedView(ViewIds.flNext)).setVisibility(View.GONE);
        ((FrameLayout) this.findCachedView(ViewIds.flTitleBar)).setVisibility(View.GONE);
        ((ImageView) this.findCachedView(ViewIds.imgLine)).setVisibility(View.GONE);
        ((LinearLayout) this.findCachedView(ViewIds.llAccept)).setVisibility(View.GONE);
        ((LinearLayout) this.findCachedView(ViewIds.llDecline)).setVisibility(View.GONE);
        ((NormalTextView) this.findCachedView(ViewIds.textRemark)).setVisibility(View.GONE);
        final RequestLimitAcceptFragment fragment = this;
        ((NormalTextView) this.findCachedView(ViewIds.textRefCode)).setText(ThemeManager.INSTANCE.getUserProfile().getRefCode());
        ((NormalTextView) this.findCachedView(ViewIds.textDate)).setText(ThemeManager.INSTANCE.getUserProfile().getConsentDate() + " " + ThemeManager.INSTANCE.getUserProfile().getConsentTime());
        ((NormalTextView) this.findCachedView(ViewIds.textChannel)).setText(ThemeManager.INSTANCE.getUserProfile().getChannel());
        ((LinearLayout) this.findCachedView(ViewIds.llTerm)).postDelayed(() -> runTermsCapture(fragment), 200L);
    }

    public static final void runTermsCapture(RequestLimitAcceptFragment fragment) {
        fragment.captureTermsImage();
    }

    /**
     * Renders llTerm into a JPEG in the device gallery, then finishes the hosting activity on
     * every path: after a save, when no gallery entry could be created, or when any step throws.
     */
    public final void captureTermsImage() {
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", new Date());
        try {
            LinearLayout llTerm = (LinearLayout) this.requireActivity().getWindow().getDecorView().findViewById(R.id.llTerm);
            // The width stays fixed while the height may grow to the full content height, even past
            // the screen.
            llTerm.measure(View.MeasureSpec.makeMeasureSpec(llTerm.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The height comes from the unconstrained measure above. At four bytes per pixel, a
            // 1080 by 3000 block needs 1080 × 3000 × 4 = 12,960,000 bytes. A zero width or height
            // makes createBitmap throw, and the catch turns that into a plain finish.
            Bitmap bitmap = Bitmap.createBitmap(llTerm.getWidth(), llTerm.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // -1 is opaque white in ARGB. It gives the JPEG, which has no alpha channel, a white
            // background wherever the layout is transparent.
            canvas.drawColor(-1);
            llTerm.draw(canvas);
            Context context = this.requireContext();
            Uri uri = this.createImageUri(context);
            boolean saved = false;
            if (uri != null) {
                // try-with-resources closes the stream even when compress throws. Quality 100 is
                // the JPEG maximum.
                try (OutputStream outputStream = this.requireActivity().getContentResolver().openOutputStream(uri)) {
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                    bitmap.compress(compressFormat, 100, outputStream);
                    if (outputStream != null) {
                        outputStream.flush();
                    }
                }
                // Notifies the media scanner. The completion callback onImageScanned does nothing,
                // and the activity is finished without waiting for it.
                MediaScannerConnection.scanFile(this.requireActivity(), new String[]{uri.getPath()}, null, (path, scannedUri) -> onImageScanned(path, scannedUri));
                this.requireActivity().finish();
                saved = true;
            }
            if (!saved) {
                this.requireActivity().finish();
            }
        }
        catch (Throwable error) {
            error.printStackTrace();
            this.requireActivity().finish();
        }
    }

    public static final void onImageScanned(String path, Uri uri) {
    }

    /**
     * Inserts a MediaStore image row named like e_consent_<yyyyMMdd_HHmmss>_.jpg under a subfolder
     * of Pictures and returns its content URI. ContentResolver.insert returns null when the row
     * cannot be created, and captureTermsImage then finishes without saving.
     */
    public final Uri createImageUri(Context context) {
        String fileName = "e_consent_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        ContentValues values = new ContentValues();
        values.put("_display_name", fileName + ".jpg");
        values.put("mime_type", "image/jpeg");
        values.put("relative_path", Environment.DIRECTORY_PICTURES + "/Umay+");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled or failed OTP attempts, and any other request code,
        // leave returnedFromOtp unchanged.
        if (resultCode == -1 && requestCode == 143) {
            this.returnedFromOtp = true;
        }
    }

    public static final String getTagName() {
        return tagName;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The argument keys must match those read in onCreate. requestLimit must be non-null, or
         * requireNonNull in onCreate throws.
         */
        public final RequestLimitAcceptFragment newInstance(String transactionFileId, SessionUser requestLimit) {
            RequestLimitAcceptFragment fragment = new RequestLimitAcceptFragment();
            Bundle args = new Bundle();
            args.putString("transactionFileId", transactionFileId);
            args.putParcelable("requestLimit", requestLimit);
            fragment.setArguments(args);
            return fragment;
        }

        public final String getTag() {
            return RequestLimitAcceptFragment.getTagName();
        }
    }

}
