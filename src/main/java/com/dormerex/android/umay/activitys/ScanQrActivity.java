/*
 * Scans a QR code from the live camera or a gallery image and routes the decoded text by intent
 * extras: it returns the text to the caller for vendor or product scans, submits it as a QR
 * payment for DreamPlus, and otherwise confirms a card-less withdrawal with the transaction id and
 * bank code from the intent. setupViews reads the extras before building the views. onResume
 * registers this activity as result handler and starts the camera, and onPause stops it. Both
 * network calls show loading, dismiss it in every callback, and on error code 403 hand
 * refreshSession a retry action that resends the same text. Flash, autofocus, camera id and format
 * indexes survive recreation through saved instance state.
 */
package com.dormerex.android.umay.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import retrofit2.Call;
import com.dormerex.core.ApiClient;
import retrofit2.Response;
import com.dormerex.core.ApiService;
import com.google.zxing.BinaryBitmap;
import retrofit2.Callback;
import com.google.zxing.ChecksumException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.dormerex.core.Decryptor;
import com.dormerex.core.FilePicker;
import com.dormerex.core.FilePickerCallbacks;
import com.dormerex.core.FilePickerDialog;
import com.google.zxing.FormatException;
import androidx.fragment.app.FragmentManager;
import com.google.zxing.common.HybridBinarizer;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.core.JsonWrapper;
import com.google.zxing.NotFoundException;
import com.dormerex.core.PickedFile;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import okhttp3.ResponseBody;

/**
 * Activity สำหรับการสแกน QR Code
 * 
 * ใช้สำหรับสแกน QR Code เพื่อการถอนเงิน การชำระเงิน หรือส่งข้อความที่สแกนได้กลับไปยังหน้าที่เรียก
 * รองรับการเลือกจากแกลเลอรี่ การเปิด/ปิดแฟลช และการโฟกัสอัตโนมัติ
 */
public final class ScanQrActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    /**
     * Static companion instance; the companion class holds no state or methods.
     */
    public static final Companion Companion = new Companion(null);
    public static int REQUEST_CODE = 123;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate; both methods must use
     * the same key for each value.
     */
    public static final String KEY_FLASH_STATE = "FLASH_STATE";

    public static final String KEY_AUTO_FOCUS_STATE = "AUTO_FOCUS_STATE";

    public static final String KEY_SELECTED_FORMATS = "SELECTED_FORMATS";

    public static final String KEY_CAMERA_ID = "CAMERA_ID";

    /**
     * Stays null until initViews creates it, which is why every use checks for null first.
     */
    public ZXingScannerView scannerView;

    public boolean flashOn;

    public boolean autoFocusOn;

    /**
     * Indexes into ZXingScannerView.ALL_FORMATS, not format values; null or empty means all
     * formats, and updateFormats then fills it with every index.
     */
    public ArrayList<Integer> selectedFormats;

    /**
     * Passed unchanged to startCamera; -1 is the value used when no camera id was saved.
     */
    public int cameraId = -1;

    /**
     * No longer used: the flash button flips flashOn, which onResume reapplies and the saved
     * state keeps.
     */
    public boolean flashToggled;

    /**
     * Filled from the transaction_id extra in setupViews and sent with every card-less
     * confirmation; it stays empty when the extra is absent.
     */
    public String transactionId = "";

    /**
     * Set only after transaction_id was read successfully, so a missing transaction_id leaves this
     * empty even when bank_code is present.
     */
    public String bankCode = "";

    public String token = "";

    /**
     * When this or isProduct is true, a camera scan returns its text to the caller instead of
     * contacting the server.
     */
    public boolean isVendor;

    public boolean isProduct;

    /**
     * Sends camera scans down the payment path and switches initViews to the DreamPlus header and
     * buttons.
     */
    public boolean isDreamPlus;

    /**
     * Maps view ids to views already found by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Close and back both finish without setting a result, so the caller sees the default canceled
     * result.
     */
    public static final void onCloseClicked(ScanQrActivity scanQrActivity, View view) {
        Intrinsics.checkNotNullParameter(scanQrActivity, "this$0");
        scanQrActivity.finish();
    }

    public static final void onBackClicked(ScanQrActivity scanQrActivity, View view) {
        Intrinsics.checkNotNullParameter(scanQrActivity, "this$0");
        scanQrActivity.finish();
    }

    public static final void onGalleryClicked(ScanQrActivity scanQrActivity, View view) {
        Intrinsics.checkNotNullParameter(scanQrActivity, "this$0");
        scanQrActivity.openGallery();
    }

    /**
     * This flips flashOn, so the next onResume applies the same setting and the saved state keeps
     * it.
     */
    public static final void onFlashClicked(ScanQrActivity scanQrActivity, View view) {
        Intrinsics.checkNotNullParameter(scanQrActivity, "this$0");
        scanQrActivity.flashOn = !scanQrActivity.flashOn;
        ZXingScannerView zXingScannerView = scanQrActivity.scannerView;
        // Before initViews has created the view, a press only changes the stored flag.
        if (zXingScannerView != null) {
            zXingScannerView.setFlash(scanQrActivity.flashOn);
        }
    }

    /**
     * Entry point used by RetryTransferAction to resend the same scanned text.
     */
    public static final void retryTransfer(ScanQrActivity scanQrActivity, String str) {
        scanQrActivity.sendTransaction(str);
    }

    /**
     * Confirms a card-less withdrawal for the stored transactionId and bankCode using the scanned
     * text; the reply arrives asynchronously, so the activity finishes only from the callback.
     */
    public final void sendTransaction(final String str) {
        showLoading();
        ApiService.calls.confirmCardLess(ApiClient.instance.getApiService(), this.transactionId, str, this.bankCode, ThemeManager.instance.getAppNameValue(), null, 16, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> response) {
                String message;
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Loading is dismissed before any branch, so no later path can leave the spinner
                // showing.
                ScanQrActivity.this.dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody responseBody = response.body();
                        // A null body makes checkNotNull throw, which lands in the catch and shows
                        // the notice text.
                        String body = responseBody != null ? responseBody.string() : null;
                        Intrinsics.checkNotNull(body);
                        JsonWrapper json = new JsonWrapper(body);
                        // Status 1 means success; a missing status defaults to 0 and falls through
                        // to the error-code check.
                        if (json.getIntOrDefault("status", 0) == 1) {
                            Intent intent = new Intent(ScanQrActivity.this.getActivity(), WithDrawSuccessActivity.class);
                            ScanQrActivity.this.startActivity(intent);
                            // RESULT_OK is set before finish so the caller learns the withdrawal
                            // went through while the success screen opens.
                            ScanQrActivity.this.setResult(Activity.RESULT_OK);
                            ScanQrActivity.this.finish();
                            return;
                        }
                        // On error code 403 the call goes to refreshSession with a
                        // RetryTransferAction holding str, whose hide() calls sendTransaction
                        // again with the same text.
                        if (json.getIntOrDefault("error_code", 0) == 403) {
                            ScanQrActivity.this.refreshSession(new RetryTransferAction(ScanQrActivity.this, str));
                            return;
                        } else {
                            // Shows the server's Thai message, or an empty text when
                            // friendly_msg_th is missing.
                            String optString = json.getStringOrDefault("friendly_msg_th", "");
                            ScanQrActivity.this.showDialog(optString, true);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ScanQrActivity.this.showDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                        return;
                    }
                }
                // Non-2xx HTTP replies are not parsed and show the theme's notice text.
                ScanQrActivity scanQrActivity = ScanQrActivity.this;
                ThemeManager themeManager = ThemeManager.instance;
                String noticeText = themeManager.getNoticeText();
                message = String.valueOf(noticeText);
                scanQrActivity.showDialog(message, true);
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable th) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                ScanQrActivity.this.dismissLoading();
                // Transport failures show the same notice text; an exception while showing that
                // dialog is only logged.
                try {
                    ScanQrActivity scanQrActivity = ScanQrActivity.this;
                    ThemeManager themeManager = ThemeManager.instance;
                    String noticeText = themeManager.getNoticeText();
                    scanQrActivity.showDialog(noticeText, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressLint({"SetTextI18n"})
    public final void initViews() {
        ScanQrActivity scanQrActivity = this;
        ((FrameLayout) findCachedView(ViewIds.flClose)).setOnClickListener(view -> onCloseClicked(scanQrActivity, view));
        ((Button) findCachedView(ViewIds.buttonBack)).setOnClickListener(view -> onBackClicked(scanQrActivity, view));
        ((FrameLayout) findCachedView(ViewIds.flGallery)).setOnClickListener(view -> onGalleryClicked(scanQrActivity, view));
        ((ImageView) findCachedView(ViewIds.imgFlash)).setOnClickListener(view -> onFlashClicked(scanQrActivity, view));
        // An existing scanner view is reused, so a second initViews call does not create another
        // camera view.
        if (this.scannerView == null) {
            this.scannerView = new ZXingScannerView(getActivity());
        }
        ((FrameLayout) findCachedView(ViewIds.flRoot)).addView(this.scannerView);
        // For DreamPlus the close button is hidden and a back button shown, and the DreamPlus
        // panel appears; both buttons only finish.
        if (this.isDreamPlus) {
            ((NormalTextView) findCachedView(ViewIds.textHeader)).setText("สแกน QR");
            ((FrameLayout) findCachedView(ViewIds.flClose)).setVisibility(View.GONE);
            ((Button) findCachedView(ViewIds.buttonBack)).setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedView(ViewIds.llDreamPlus)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the scanned payment QR text; unlike sendTransaction, success carries an encrypted data
     * field that must be decrypted before the payment outcome is known.
     */
    public final void submitPayment(final String str) {
        showLoading();
        ApiService.calls.paymentQrcode(ApiClient.instance.getApiService(), str, ThemeManager.instance.getAppNameValue(), null, 4, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> response) {
                String message;
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ScanQrActivity.this.dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody responseBody = response.body();
                        String body = responseBody != null ? responseBody.string() : null;
                        Intrinsics.checkNotNull(body);
                        JsonWrapper json = new JsonWrapper(body);
                        // Outer status 1 only means the server accepted the request; the payment
                        // decision is inside the decrypted data.
                        if (json.getIntOrDefault("status", 0) == 1) {
                            Decryptor decryptor = new Decryptor();
                            String string = json.getString("data");
                            String decrypt = decryptor.decrypt(string);
                            JsonWrapper json2 = new JsonWrapper(decrypt);
                            // Defaulting response_code to 01 makes a missing code count as a
                            // rejection, because only 00 opens the payment page.
                            String responseCode = json2.getStringOrDefault("response_code", "01");
                            String paymentUrl = json2.getStringOrDefault("payment_url", "");
                            String rejectReason = json2.getStringOrDefault("reject_reason_description", "");
                            String header = json2.getStringOrDefault("header", "");
                            // This local token comes from the decrypted reply and shadows the
                            // field, so the web screen gets the server's token rather than the
                            // intent's.
                            String token = json2.getStringOrDefault("token", "");
                            // Example: response_code 00 with a payment_url opens OmiseWebActivity
                            // on that url; any other code, such as 05, shows header and
                            // reject_reason_description in a titled dialog.
                            if (Intrinsics.areEqual(responseCode, "00")) {
                                Intent intent = new Intent(ScanQrActivity.this.getActivity(), OmiseWebActivity.class);
                                intent.putExtra("token", token);
                                intent.putExtra("linkUrl", paymentUrl);
                                ScanQrActivity.this.startActivity(intent);
                                // No result is set before finishing here, unlike the withdrawal
                                // success path.
                                ScanQrActivity.this.finish();
                                return;
                            }
                            ScanQrActivity.this.showTitledDialog(header, rejectReason, "กลับสู่เมนูหลัก", true);
                            return;
                        }
                        if (json.getIntOrDefault("error_code", 0) == 403) {
                            // On 403 the same QR text is handed to refreshSession in a
                            // RetryPaymentAction, whose hide() resubmits it.
                            ScanQrActivity.this.refreshSession(new RetryPaymentAction(ScanQrActivity.this, str));
                            return;
                        } else {
                            String optString = json.getStringOrDefault("friendly_msg_th", "");
                            ScanQrActivity.this.showDialog(optString, true);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Decryption and JSON parse failures also land here and show the notice
                        // text.
                        ScanQrActivity.this.showDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                        return;
                    }
                }
                ScanQrActivity scanQrActivity = ScanQrActivity.this;
                ThemeManager themeManager = ThemeManager.instance;
                String noticeText = themeManager.getNoticeText();
                message = String.valueOf(noticeText);
                scanQrActivity.showDialog(message, true);
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable th) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                ScanQrActivity.this.dismissLoading();
                try {
                    ScanQrActivity scanQrActivity = ScanQrActivity.this;
                    ThemeManager themeManager = ThemeManager.instance;
                    String noticeText = themeManager.getNoticeText();
                    scanQrActivity.showDialog(noticeText, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens a picker with the file and camera options turned off; a picked file is decoded as a
     * bitmap and any QR code in it is submitted as a payment.
     */
    public final void openGallery() {
        FilePicker.Companion companion = FilePicker.COMPANION;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FilePicker filePicker = FilePicker.Companion.newInstanceDefault(companion, supportFragmentManager, false, 2, null);
        FilePickerDialog pickerDialog = FilePickerDialog.Companion.newInstance();
        pickerDialog.setShowFiles(false);
        pickerDialog.setShowCamera(false);
        filePicker.setPickerDialog(pickerDialog);
        filePicker.setListener(new FilePickerCallbacks.Listener() {
            @Override
            public void onPickStarted(long id) {
            }

            @Override
            public void onPickFailed(long id, Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
            }

            @Override
            public void onFilePicked(long id, PickedFile file) {
                Intrinsics.checkNotNullParameter(file, "file");
                try {
                    // decodeFile returns null when it cannot read the file as an image; the null
                    // check then throws and the catch shows the cannot-capture dialog.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getFile().getPath());
                    Intrinsics.checkNotNullExpressionValue(bitmap, "decodeFile(file.file.path)");
                    // Gallery images always reach submitPayment through decodeQrFromBitmap,
                    // whatever isVendor, isProduct or isDreamPlus say.
                    ScanQrActivity.this.decodeQrFromBitmap(bitmap);
                } catch (Exception e) {
                    ScanQrActivity.this.showTitledDialog("ไม่สามารถจับภาพ QR code ได้", "กรุณาตรวจสอบ QR code ให้ถูกต้อง", "กลับสู่เมนูหลัก", true);
                    e.printStackTrace();
                }
            }
        });
        filePicker.show();
    }

    /**
     * Decodes a QR code from a bitmap with ZXing: ARGB pixels become a luminance source,
     * HybridBinarizer turns that into black and white, and QRCodeReader reads the symbol.
     */
    public final void decodeQrFromBitmap(Bitmap generatedQRCode) {
        Result rawResult;
        Intrinsics.checkNotNullParameter(generatedQRCode, "generatedQRCode");
        int width = generatedQRCode.getWidth();
        int height = generatedQRCode.getHeight();
        // One int per pixel; a 400x300 image needs 120000 entries.
        int[] pixels = new int[width * height];
        Bitmap bitmap = generatedQRCode;
        // The stride equals the width, so rows are packed back to back from offset 0.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap zxingBitmap = new BinaryBitmap(new HybridBinarizer(source));
        Reader reader = new QRCodeReader();
        Result rawResult2 = null;
        try {
            rawResult2 = reader.decode(zxingBitmap);
        } catch (NotFoundException | FormatException | ChecksumException e) {
            String message = e.getMessage();
            message = String.valueOf(message);
            e.printStackTrace();
        }
        if (rawResult2 != null) {
            Result result = rawResult2;
            rawResult = result;
            String rawData = result.getText();
            Intrinsics.checkNotNullExpressionValue(rawData, "text");
            submitPayment(rawData);
        } else {
            rawResult = rawResult2;
        }
        // A null result shows the cannot-capture dialog; a decoded result has already been
        // submitted above.
        if (rawResult == null) {
            showTitledDialog("ไม่สามารถจับภาพ QR code ได้", "กรุณาตรวจสอบ QR code ให้ถูกต้อง", "กลับสู่เมนูหลัก", true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qrcode;
    }

    /**
     * Called by the scanner for a decoded frame once onResume has registered this activity as
     * handler.
     */
    @Override
    public void handleResult(Result rawResult) {
        Intrinsics.checkNotNullParameter(rawResult, "rawResult");
        try {
            // The vendor and product check comes before DreamPlus, so when both are set the text
            // is returned to the caller rather than paid.
            if (this.isVendor || this.isProduct) {
                Intent intent = new Intent();
                // The caller reads the decoded content from the text extra.
                intent.putExtra("text", rawResult.getText());
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (this.isDreamPlus) {
                String rawData = rawResult.getText();
                Intrinsics.checkNotNullExpressionValue(rawData, "rawResult.text");
                submitPayment(rawData);
            } else {
                String rawData2 = rawResult.getText();
                Intrinsics.checkNotNullExpressionValue(rawData2, "rawResult.text");
                sendTransaction(rawData2);
            }
        } catch (Exception e) {
            // Any exception from the chosen path shows the cannot-capture dialog.
            showTitledDialog("ไม่สามารถจับภาพ QR code ได้", "กรุณาตรวจสอบ QR code ให้ถูกต้อง", "กลับสู่เมนูหลัก", true);
        }
    }

    @Override
    public void setupViews() {
        setScreenName("กดเงินไม่ใช้บัตร สแกน QR Code");
        // Each group of extras has its own try, so a missing extras bundle or value leaves those
        // fields at their defaults without stopping the other reads.
        try {
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            this.isDreamPlus = extras.getBoolean("isDreamPlus", false);
            Intent intent = getIntent();
            Bundle extras2 = intent.getExtras();
            Intrinsics.checkNotNull(extras2);
            String token = extras2.getString("token", "");
            Intrinsics.checkNotNullExpressionValue(token, "intent.extras!!.getString(\"token\",\"\")");
            this.token = token;
        } catch (Exception e) {
        }
        // transaction_id and bank_code share one try: a missing transaction_id skips bank_code as
        // well, leaving both empty.
        try {
            Bundle extras3 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras3);
            String string = extras3.getString("transaction_id");
            Intrinsics.checkNotNull(string);
            this.transactionId = string;
            Intent intent2 = getIntent();
            Bundle extras4 = intent2.getExtras();
            Intrinsics.checkNotNull(extras4);
            String str2 = extras4.getString("bank_code");
            Intrinsics.checkNotNull(str2);
            this.bankCode = str2;
        } catch (Exception e2) {
        }
        try {
            Bundle extras5 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras5);
            this.isVendor = extras5.getBoolean("isVendor", false);
        } catch (Exception e3) {
        }
        try {
            Bundle extras6 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras6);
            this.isProduct = extras6.getBoolean("isProduct", false);
        } catch (Exception e4) {
        }
        // Views are built only after the flags are read, because initViews checks isDreamPlus.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores camera settings after recreation; a fresh start uses flash off, autofocus on,
        // all formats and camera id -1.
        if (savedInstanceState != null) {
            this.flashOn = savedInstanceState.getBoolean(KEY_FLASH_STATE, false);
            this.autoFocusOn = savedInstanceState.getBoolean(KEY_AUTO_FOCUS_STATE, true);
            this.selectedFormats = savedInstanceState.getIntegerArrayList(KEY_SELECTED_FORMATS);
            this.cameraId = savedInstanceState.getInt(KEY_CAMERA_ID, -1);
        } else {
            this.flashOn = false;
            this.autoFocusOn = true;
            this.selectedFormats = null;
            this.cameraId = -1;
        }
        // Turns the saved indexes into formats; the scanner view receives them only if it already
        // exists.
        updateFormats();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again.
        ZXingScannerView zXingScannerView = this.scannerView;
        if (zXingScannerView != null) {
            zXingScannerView.stopCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ZXingScannerView zXingScannerView = this.scannerView;
        if (zXingScannerView != null) {
            // The handler is registered before the camera starts, so the first decoded frame
            // reaches handleResult.
            zXingScannerView.setResultHandler(this);
        }
        ZXingScannerView zXingScannerView2 = this.scannerView;
        if (zXingScannerView2 != null) {
            zXingScannerView2.startCamera(this.cameraId);
        }
        ZXingScannerView zXingScannerView3 = this.scannerView;
        if (zXingScannerView3 != null) {
            // Flash and autofocus are reapplied from the fields on every resume, which is how a
            // flash toggle or restored state takes effect after the camera restarts.
            zXingScannerView3.setFlash(this.flashOn);
        }
        ZXingScannerView zXingScannerView4 = this.scannerView;
        if (zXingScannerView4 != null) {
            zXingScannerView4.setAutoFocus(this.autoFocusOn);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_FLASH_STATE, this.flashOn);
        outState.putBoolean(KEY_AUTO_FOCUS_STATE, this.autoFocusOn);
        // Saved as indexes, matching how onCreate restores them.
        outState.putIntegerArrayList(KEY_SELECTED_FORMATS, this.selectedFormats);
        outState.putInt(KEY_CAMERA_ID, this.cameraId);
    }

    /**
     * Looks a view up once and keeps it in viewCache; a miss is not stored, so later calls try
     * findViewById again and return null while the view is absent.
     */
    public View findCachedView(int viewId) {
        Map viewCache = this.viewCache;
        View view = (View) viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View found = findViewById(viewId);
            if (found == null) {
                found = null;
            } else {
                viewCache.put(Integer.valueOf(viewId), found);
            }
            view = found;
        }
        return view;
    }

    public final void updateFormats() {
        List formats = new ArrayList();
        // Null or empty means every format: the list is filled with 0 through ALL_FORMATS.size() -
        // 1.
        if (this.selectedFormats == null || this.selectedFormats.isEmpty()) {
            this.selectedFormats = new ArrayList<>();
            int size = ZXingScannerView.ALL_FORMATS.size();
            for (int i = 0; i < size; i++) {
                ArrayList<Integer> formatList = this.selectedFormats;
                if (formatList != null) {
                    formatList.add(Integer.valueOf(i));
                }
            }
        }
        ArrayList<Integer> indexes = this.selectedFormats;
        Intrinsics.checkNotNull(indexes);
        // Each stored index selects a format, e.g. [0, 2] picks the first and third entries of
        // ALL_FORMATS; an index past the end throws.
        for (Integer index : indexes) {
            List allFormats = ZXingScannerView.ALL_FORMATS;
            formats.add(allFormats.get(index.intValue()));
        }
        ZXingScannerView zXingScannerView = this.scannerView;
        if (zXingScannerView != null) {
            zXingScannerView.setFormats(formats);
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
