/*
 * Shows a payment summary and saves it as a receipt image. When the view is created it pulls
 * payment, fee, amount and extraText3 from ConfrimPaymentActivity.Companion, wires two close
 * controls, fills the amount rows and asks the API for the transaction. A successful reply is
 * decrypted into a TransactionDetail and bound, and 200 ms later the root layout is drawn to a
 * JPEG in the media store, with a five-second message if the write worked. A 403 error refreshes
 * the token and retries; other failures end in a finishing dialog. Views come from an id cache
 * that is cleared with the view.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.ConfrimPaymentActivity;
import com.dormerex.android.umay.activitys.HomeActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

public final class SummaryScreen extends ScreenFragment {

    /**
     * Returned by both Companion.getTag and Companion.getPrefName.
     */
    public static String prefName = "spf";
    public static final Companion companion = new Companion();
    /**
     * Same object as companion, under a second name.
     */
    public static final Companion Companion = companion;
    public TransactionDetail transactionDetail;
    public CheckPaymentDao checkPayment;
    public BankInfo feeInfo;
    public Double amount;
    public String extraText3;
    /**
     * Views found by getCachedView, keyed by id; entries belong to the current view hierarchy
     * only.
     */
    public Map<Integer, View> viewCache = (Map<Integer, View>)new LinkedHashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId=getLayoutResId();
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views of the destroyed hierarchy, so lookups after a new onCreateView
        // find the fresh views.
        clearViews();
    }

    /**
     * Both the back button and the close frame finish the host activity; requireNonNull throws if
     * the fragment is detached when clicked.
     */
    public final void setupClickListeners() {
        Button view = (Button) getCachedView(ViewIds.buttonBack);
        view.setOnClickListener(v->{
                Activity activity=getActivity();
                Objects.requireNonNull(activity);
                activity.finish();
              });
        FrameLayout frameLayout = (FrameLayout) getCachedView(ViewIds.flClose);
        frameLayout.setOnClickListener(v->{
                Activity activity=getActivity();
                Objects.requireNonNull(activity);
                activity.finish();
              });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These must be read before bindData, which uses them, and extraText3 must be non-null
        // before loadSummary or requireNonNull throws there.
        ConfrimPaymentActivity.Companion companion = ConfrimPaymentActivity.Companion;
        this.checkPayment = companion.getPayment();
        this.feeInfo = companion.getBank();
        this.amount = companion.getAmount();
        this.extraText3 = companion.getExtraText3();
        setupClickListeners();
        // On this first bind transactionDetail is still null unless set earlier, so only contract
        // and amount rows are filled; loadSummary binds again on success.
        bindData();
        loadSummary();
        HomeActivity.companion.setRefreshAccountOnResume(true);
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    /**
     * Looks a view up under the fragment's root once and caches it by id.
     */
    public View getCachedView(int viewId) {
        View view = (View)viewCache.get(Integer.valueOf(viewId));
        View v;
        // Misses are not cached: a lookup made before the view exists, or for an id not found,
        // returns null and a later call retries.
        if (view == null) {
            View ov=getView();
            if (ov != null) {
                v = ov.findViewById(viewId);
                if (v != null) {
                    viewCache.put(Integer.valueOf(viewId), v);
                }
            } else v = null;
            view = v;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Renders llRoot at its measured size into a JPEG in the media store. A zero width or height
     * makes createBitmap throw. Every failure, including a null uri, is only logged or skipped.
     * Returns whether the JPEG was written, so the "saved" message shows only then.
     */
    public final boolean saveReceipt() {
        try {
            // The three llRoot lookups hit the cache after the first.
            LinearLayout cachedView = (LinearLayout) getCachedView(ViewIds.llRoot);
            int measuredWidth = cachedView.getMeasuredWidth();
            LinearLayout cachedView2 = (LinearLayout) getCachedView(ViewIds.llRoot);
            // ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 layout needs 8,294,400
            // bytes.
            Bitmap createBitmap = Bitmap.createBitmap(measuredWidth, cachedView2.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            LinearLayout cachedView3 = (LinearLayout) getCachedView(ViewIds.llRoot);
            cachedView3.draw(canvas);
            Context requireContext = requireContext();
            Uri createReceiptUri = createReceiptUri(requireContext);
            if (createReceiptUri != null) {
                // try-with-resources closes the stream before the media scan is requested.
                try (OutputStream outputStream = requireActivity().getContentResolver().openOutputStream(createReceiptUri)) {
                    createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    if (outputStream != null) {
                        outputStream.flush();
                    }
                }
                String[] strArr = {createReceiptUri.getPath()};
                // Nothing to do once the scan has finished
                MediaScannerConnection.scanFile(requireActivity(), strArr, null, (path, scannedUri) -> {
                });
                return true;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    /**
     * Each group of rows is filled only when its source is set; the fee rows also need amount,
     * which requireNonNull enforces.
     */
    public final void bindData() {
        if (this.checkPayment != null) {
            NormalTextView normalTextView = (NormalTextView) getCachedView(ViewIds.textCashNumber);
            CheckPaymentDao checkPaymentDao = this.checkPayment;
            Objects.requireNonNull(checkPaymentDao);
            normalTextView.setText(checkPaymentDao.getContractNumber());
        }
        if (this.transactionDetail != null) {
            NormalTextView normalTextView2 = (NormalTextView) getCachedView(ViewIds.textTransaction);
            TransactionDetail transactionDetail = this.transactionDetail;
            Objects.requireNonNull(transactionDetail);
            normalTextView2.setText(transactionDetail.getTransaction());
            NormalTextView normalTextView3 = (NormalTextView) getCachedView(ViewIds.textDate);
            TransactionDetail transactionDetail2 = this.transactionDetail;
            Objects.requireNonNull(transactionDetail2);
            normalTextView3.setText(transactionDetail2.getDate());
            NormalTextView normalTextView4 = (NormalTextView) getCachedView(ViewIds.textStatus);
            TransactionDetail transactionDetail3 = this.transactionDetail;
            Objects.requireNonNull(transactionDetail3);
            normalTextView4.setText(transactionDetail3.getStatus());
            NormalTextView normalTextView5 = (NormalTextView) getCachedView(ViewIds.textBank);
            TransactionDetail transactionDetail4 = this.transactionDetail;
            Objects.requireNonNull(transactionDetail4);
            normalTextView5.setText(transactionDetail4.getBank());
        }
        if (this.feeInfo != null) {
            Double d = this.amount;
            Objects.requireNonNull(d);
            double doubleValue2 = d.doubleValue();
            BankInfo feeInfo = this.feeInfo;
            Objects.requireNonNull(feeInfo);
            NormalTextView normalTextView6 = (NormalTextView) getCachedView(ViewIds.textResult);
            // Shows amount plus fee with two decimals and thousands grouping: amount 1500 and fee
            // 15 give 1,515.00 บาท, while textSummary shows 1,500.00 บาท and textFee 15.00 บาท.
            normalTextView6.setText(new DecimalFormat("###,###,###,##0.00").format(Double.valueOf(doubleValue2 + feeInfo.getFee())) + " บาท");
            NormalTextView normalTextView7 = (NormalTextView) getCachedView(ViewIds.textSummary);
            Double amount = this.amount;
            Objects.requireNonNull(amount);
            normalTextView7.setText(new DecimalFormat("###,###,###,##0.00").format(amount.doubleValue()) + " บาท");
            NormalTextView normalTextView8 = (NormalTextView) getCachedView(ViewIds.textFee);
            normalTextView8.setText(new DecimalFormat("###,###,###,##0.00").format(Double.valueOf(feeInfo.getFee())) + " บาท");
        }
    }

    /**
     * Inserts a media-store row named recipt_yyyyMMdd_HHmmss_.jpg under Pictures/Umay+ and returns
     * its uri, or null if the insert fails; the timestamp has one-second resolution.
     */
    public final Uri createReceiptUri(Context aContext) {
        String str = "recipt_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", str + ".jpg");
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/Umay+");
        return aContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    public final void setTransactionDetail(TransactionDetail transactionDetail) {
        this.transactionDetail = transactionDetail;
    }

    /**
     * Shows the loading state and sends extraText3 with the configured app name; both callbacks
     * dismiss loading first. The 403 path calls this again.
     */
    public final void loadSummary() {
        showLoading();
        ApiService api = ApiClient2.instance.getApiService();
        String str = this.extraText3;
        Objects.requireNonNull(str);
        ApiService.DefaultImpls.genPaymentTransaction(api, str, AppConfig.instance.getAppNameValue(), null, 4, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse) {
                dismissLoading();
                // Only an HTTP-successful reply is parsed; the body is read once as a string, and
                // a missing body makes requireNonNull throw into the catch below.
                if (apiResponse.isSuccessful()) {
                    try {
                        ResponseBody body = apiResponse.body();
                        String bodyText = body != null ? body.string() : null;
                        Objects.requireNonNull(bodyText);
                        JsonWrapper jsonWrapper = new JsonWrapper(bodyText);
                        // status defaults to 0 when absent, so only an explicit 1 takes the
                        // success path.
                        if (jsonWrapper.getInt("status", 0) == 1) {
                            // The data field is decrypted, then parsed as JSON into the detail
                            // shown on screen.
                            TransactionDetail transactionDetail = new TransactionDetail(new JsonWrapper(new Decryptor().decrypt(jsonWrapper.getString("data"))));
                            setTransactionDetail(transactionDetail);
                            bindData();
                            LinearLayout cachedView = (LinearLayout) getCachedView(ViewIds.llRoot);
                            // The 200 ms delay lets the layout pass triggered by the new texts run
                            // before saveReceipt reads the measured size of llRoot.
                            cachedView.postDelayed(() -> saveReceiptAndNotify(SummaryScreen.this), 200L);
                        } else if (jsonWrapper.getInt("error_code", 0) == 403) {
                            // Reload the summary once the token has been refreshed
                            Toggleable toggleable = new Toggleable() {
                                @Override
                                public void hide() {
                                    loadSummary();
                                }
                                @Override
                                public void show() {
                                }
                            };
                            // Each further 403 repeats the refresh and reload; no count is kept
                            // here.
                            refreshToken(toggleable);
                        } else {
                            // Falls back to an empty message when friendly_msg_th is absent.
                            String string = jsonWrapper.getString("friendly_msg_th", "");
                            showFinishingDialog(string, true);
                        }
                    } catch (Exception e) {
                        // Parse or decrypt errors are only printed; loading is already dismissed
                        // and no dialog is shown.
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx reply shows the configured notice; String.valueOf turns a null
                    // notice into the text null.
                    showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), true);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable th) {
                // Network or conversion failures land here and show the same notice.
                dismissLoading();
                try {
                    showFinishingDialog(AppConfig.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Shows the saved message only when saveReceipt returned true, and closes it after 5000 ms
     * through a Handler on the calling thread's looper.
     */
    public static final void saveReceiptAndNotify(SummaryScreen screen) {
        if (!screen.saveReceipt()) return;
        MessageDialog dialog = new MessageDialog(screen.getActivity(), R.style.AppTheme);
        dialog.show();
        dialog.setMessage("บันทึกหน้าจอแล้ว");
        new Handler().postDelayed(() -> dismissDialog(dialog), 5000L);
    }
    /**
     * Any exception from isShowing or dismiss is ignored.
     */
    public static final void dismissDialog(MessageDialog dialog) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception unused) {
        }
    }


    public final int getLayoutResId() {
        return R.layout.activity_summary_payment;
    }

    public static final class Companion {
        public final String getTag() {
            return prefName;
        }

        public final String getPrefName() {
            return prefName;
        }

        /**
         * Gives the fragment an empty arguments bundle.
         */
        public final SummaryScreen newInstance() {
            SummaryScreen screen = new SummaryScreen();
            screen.setArguments(new Bundle());
            return screen;
        }
    }
}
