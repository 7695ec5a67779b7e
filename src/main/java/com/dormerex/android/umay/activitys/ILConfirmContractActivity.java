/*
 * Shows an installment-loan contract for review and lets the user either cancel it or go on to
 * product receipt. setupViews reads the ContractDetail from the intent, picks the screen mode from
 * its isCancelled flag, wires the buttons and a scroll listener, then fills the form through
 * bindContract. The confirm button does nothing until scrolledToBottom is set, either at once in
 * confirmed mode or once the reader nears the end of the scroll view. submitConfirmation and
 * requestReceive send the cancel and confirm requests and unwrap an encrypted reply. On a 403 they
 * hand refreshSession a callback whose hide() reruns the same request, and every view lookup goes
 * through findViewCached.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormerex.android.umay.R;
import com.dormerex.core.ActionDialog;
import retrofit2.Call;
import retrofit2.Callback;
import com.dormerex.core.ApiClient2;
import retrofit2.Response;
import com.dormerex.core.ApiService;
import com.dormerex.core.ContractDetail;
import com.dormerex.core.Decryptor;
import com.dormerex.core.JsonWrapper;
import kotlin.text.StringsKt;
import com.dormerex.core.ThemeManager;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalEditTextView;
import com.dormerex.android.umay.views.NormalTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * ตรวจสอบสัญญา IL ก่อนกดยืนยัน
 */
public final class ILConfirmContractActivity extends BaseActivity {
    /**
     * Parcelable read from the "contract" extra. It stays null when the extra is missing or the
     * cast fails, and both bindContract and the confirm handler check for that.
     */
    public ContractDetail contract;

    /**
     * Decides the screen mode. True hides the cancel option and sends the confirm button straight
     * to ILReciveProducttActivity, while false makes that button call requestReceive. It starts
     * true, so a missing contract leaves the screen in that mode.
     */
    public boolean confirmed = true;
    /**
     * Gate for the confirm button. It is set once and never cleared, either in setupViews when
     * confirmed is true or by the scroll listener.
     */
    public boolean scrolledToBottom;
    /**
     * Holds the views already found by findViewCached, keyed by resource id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_il_contract;
    }

    @Override
    public void setupViews() {
        try {
            // Any exception here, including a ClassCastException, is swallowed so the screen still
            // opens with contract left null.
            contract = (ContractDetail) getIntent().getParcelableExtra("contract");
        } catch (Exception e) {
            // ignore
        }

        if (contract != null) {
            // A cancelled contract puts the screen into confirmed mode.
            confirmed = contract.isCancelled();
        }

        ((Button) findViewCached(R.id.buttonBack)).setOnClickListener(v -> {
            // The back button also reports RESULT_OK, so the caller cannot tell it apart from a
            // finished flow by the result code.
            setResult(RESULT_OK);
            finish();
        });

        ((FrameLayout) findViewCached(R.id.flCancel)).setOnClickListener(v -> {
            // Asks for confirmation before cancelling. Only onConfirm acts; dismissing the dialog
            // does nothing.
            ActionDialog dialog = showConfirmDialog("ท่านแน่ใจใช่หรือไม่ที่จะทำการยกเลิกสัญญาสินเชื่อผ่อนชำระ", "", "ยกเลิก", "ยืนยัน",
                    new ActionDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            submitConfirmation();
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
            // showConfirmDialog may return null, so each step is guarded, and the styling is
            // applied after show().
            if (dialog != null) dialog.show();
            if (dialog != null) dialog.setButtonBackground(R.drawable.shape_btn_white_4dp);
            if (dialog != null) dialog.setButtonTextColor(R.color.colorTextBlue2);
        });

        ((FrameLayout) findViewCached(R.id.flConfirm)).setOnClickListener(v -> {
            // Taps made before the user has scrolled near the end are ignored.
            if (scrolledToBottom) {
                if (!confirmed) {
                    requestReceive();
                } else {
                    // In confirmed mode no request is sent. The contract's own url is passed on,
                    // or null when there is no contract.
                    Intent intent = new Intent(getActivity(), ILReciveProducttActivity.class);
                    intent.putExtra("url", contract != null ? contract.getUrl() : null);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

        // In confirmed mode cancel is hidden, the label changes, and the confirm button is enabled
        // and recoloured at once without any scrolling.
        if (confirmed) {
            ((FrameLayout) findViewCached(R.id.flCancel)).setVisibility(android.view.View.GONE);
            ((NormalTextView) findViewCached(R.id.textConfirm)).setText("ยืนยันรับสินค้า");
            scrolledToBottom = true;
            ((FrameLayout) findViewCached(R.id.flConfirm)).setBackgroundResource(R.drawable.shape_rect_blue);
        }

        // Colours the first 15 characters of the warning text red. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and setSpan throws if the text is shorter than 15
        // characters.
        SpannableString addressString = new SpannableString(((NormalTextView) findViewCached(R.id.textWarning)).getText());
        addressString.setSpan(new ForegroundColorSpan(Color.parseColor("#f1210e")), 0, 15, 33);
        ((NormalTextView) findViewCached(R.id.textWarning)).setText(addressString, TextView.BufferType.SPANNABLE);

        ((ScrollView) findViewCached(R.id.scrollView)).getViewTreeObserver()
                .addOnScrollChangedListener(() -> {
                    // Unlocks confirm when the content's bottom comes within 250 px of the visible
                    // bottom edge. For example, with a content bottom of 3000 and a view height of
                    // 1200, the check passes once scrollY reaches 1550.
                    if (((ScrollView) findViewCached(R.id.scrollView)).getChildAt(0)
                            .getBottom() <= ((ScrollView) findViewCached(R.id.scrollView)).getHeight()
                            + ((ScrollView) findViewCached(R.id.scrollView)).getScrollY() + 250) {
                        // This guard makes the background change happen only once.
                        if (!scrolledToBottom) {
                            scrolledToBottom = true;
                            ((FrameLayout) findViewCached(R.id.flConfirm)).setBackgroundResource(R.drawable.shape_rect_blue);
                        }
                    }
                });

        // Fills the fields after the listeners are set; bindContract does nothing when contract is
        // null.
        bindContract();
    }

    /**
     * Sends the cancel request. ConfirmForbiddenCallback calls it again after a session refresh,
     * so it can run more than once per cancel.
     */
    public final void submitConfirmation() {
        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();
        // The app name, the two nulls and the 2 are passed as they stand to the API's
        // default-parameter helper.
        Call<ResponseBody> call = ApiService.DefaultImpls.cancelProductContractIL(apiService,
                ThemeManager.INSTANCE.getAppNameValue(), null, 2, null);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                // Only an HTTP success is parsed; any other status shows the theme's notice text.
                if (response.isSuccessful()) {
                    try {
                        String responseStr = response.body() != null ? response.body().string() : null;
                        JsonWrapper apiResponse = new JsonWrapper(responseStr);
                        // An outer status of 1 means the "data" payload is encrypted, so it is
                        // decrypted and parsed again. Only an inner status of 200 counts as
                        // success, and any other inner status ends here without a message.
                        if (apiResponse.getInt("status", 0) == 1) {
                            Decryptor decryptor = new Decryptor();
                            apiResponse = new JsonWrapper(decryptor.decrypt(apiResponse.getString("data")));
                            if (apiResponse.getInt("status", 0) == 200) {
                                // The screen closes only after the user taps the alert's close
                                // button.
                                showAlertWithClose("ท่านได้ทำการยกเลิกสัญญาสินเชื่อผ่อนชำระเรียบร้อยแล้ว", "กลับสู่เมนูหลัก", () -> {
                                    setResult(RESULT_OK);
                                    finish();
                                });
                            }
                        } else if (apiResponse.getInt("error_code", 0) == 403) {
                            // On error_code 403 the session is refreshed, and the callback's
                            // hide() then reruns submitConfirmation.
                            refreshSession(new ConfirmForbiddenCallback(ILConfirmContractActivity.this));
                        } else {
                            // Other failures show the server's Thai message, with an empty string
                            // passed as the fallback.
                            showDialog(apiResponse.getStringOrDefault("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e) {
                        // Parsing and decryption errors are only logged. Loading was already
                        // dismissed, so the screen stays usable.
                        e.printStackTrace();
                    }
                } else {
                    showDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                try {
                    showDialog(ThemeManager.INSTANCE.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the confirm-receipt request and, on success, opens ILReciveProducttActivity with the
     * url from the decrypted reply. It handles replies the same way as submitConfirmation.
     */
    public final void requestReceive() {
        showLoading();
        ApiService apiService = ApiClient2.Companion.getApiService();
        Call<ResponseBody> call = ApiService.DefaultImpls.confirmProductContractIL(apiService,
                ThemeManager.INSTANCE.getAppNameValue(), null, 2, null);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        String responseStr = response.body() != null ? response.body().string() : null;
                        JsonWrapper apiResponse = new JsonWrapper(responseStr);
                        if (apiResponse.getInt("status", 0) == 1) {
                            Decryptor decryptor = new Decryptor();
                            apiResponse = new JsonWrapper(decryptor.decrypt(apiResponse.getString("data")));
                            if (apiResponse.getInt("status", 0) == 200) {
                                // The contract details are saved as an image only when the screen
                                // is not in confirmed mode; this request does not change
                                // confirmed.
                                if (!getConfirmed()) {
                                    captureDetail();
                                }
                                // An absent url falls back to an empty string, which is still
                                // passed on.
                                String url = apiResponse.getStringOrDefault("url", "");
                                Intent intent = new Intent(getActivity(), ILReciveProducttActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else if (apiResponse.getInt("error_code", 0) == 403) {
                            // A 403 retries this same request through ReceiveForbiddenCallback
                            // once the session has been refreshed.
                            refreshSession(new ReceiveForbiddenCallback(ILConfirmContractActivity.this));
                        } else {
                            showDialog(apiResponse.getStringOrDefault("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                try {
                    showDialog(ThemeManager.INSTANCE.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a new JPEG file in a "Umay+" folder under the shared Pictures directory.
     * createTempFile adds a generated number between the timestamped prefix and ".jpg", so two
     * calls in the same second still get different names.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "สัญญาสินเชื่อผ่อนชำระ_IL_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + File.separator + "Umay+");
        // The mkdirs result is not checked; createTempFile throws IOException if the folder is
        // still missing.
        if (!storageDir.exists()) storageDir.mkdirs();
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Copies each contract field into its form view and does nothing when contract is null. The
     * contact text has its literal "datetime" placeholder replaced, case-sensitively, by the full
     * transaction date.
     */
    public final void bindContract() {
        if (contract != null) {
            ((NormalEditTextView) findViewCached(R.id.editVendor)).setText(contract.getVendorName());
            // Keeps the first 10 characters of the transaction date. A null or shorter value
            // throws, and the raw value is shown instead.
            try {
                ((NormalEditTextView) findViewCached(R.id.editDateTran)).setText(
                        contract.getDateTransaction().substring(0, 10));
            } catch (Exception e) {
                ((NormalEditTextView) findViewCached(R.id.editDateTran)).setText(contract.getDateTransaction());
            }
            ((NormalEditTextView) findViewCached(R.id.editCSNNumber)).setText(contract.getMemberCardNumber());
            ((NormalEditTextView) findViewCached(R.id.editName)).setText(contract.getCustomerName());
            ((NormalEditTextView) findViewCached(R.id.editThaiID)).setText(contract.getIdCardNumber());
            ((NormalEditTextView) findViewCached(R.id.editContractNumber)).setText(contract.getContractNumber());
            ((NormalEditTextView) findViewCached(R.id.editCampaignCode)).setText(contract.getCampaignCode());
            ((NormalEditTextView) findViewCached(R.id.editInterestRate)).setText(contract.getInterestRate());
            ((NormalEditTextView) findViewCached(R.id.editTotalTerm)).setText(contract.getTotalTerm());
            ((NormalEditTextView) findViewCached(R.id.editFee)).setText(contract.getCreditUsageRate());
            ((NormalEditTextView) findViewCached(R.id.editType)).setText(contract.getProductCode());
            ((NormalEditTextView) findViewCached(R.id.editType2)).setText(contract.getProductName());
            ((NormalEditTextView) findViewCached(R.id.editBrand)).setText(contract.getProductBrand());
            ((NormalEditTextView) findViewCached(R.id.editTotalPrice)).setText(contract.getProductPrice());
            ((NormalEditTextView) findViewCached(R.id.editDownPayment)).setText(contract.getDownPayment());
            ((NormalEditTextView) findViewCached(R.id.editLoanRequest)).setText(contract.getLoanRequest());
            ((NormalEditTextView) findViewCached(R.id.editStampDutyFee)).setText(contract.getStampDutyFee());
            ((NormalEditTextView) findViewCached(R.id.editNCBFee)).setText(contract.getNcbFee());
            ((NormalEditTextView) findViewCached(R.id.editSecondInstallment)).setText(contract.getDueAmount());
            ((EditText) findViewCached(R.id.editInstallment)).setText(contract.getInstallment());
            ((NormalEditTextView) findViewCached(R.id.editVendorCode)).setText(contract.getVendorCode());
            ((NormalTextView) findViewCached(R.id.textContact)).setText(StringsKt.replace(
                    ((NormalTextView) findViewCached(R.id.textContact)).getText().toString(),
                    "datetime", contract.getDateTransaction(), false));

            ((NormalTextView) findViewCached(R.id.textName)).setText(contract.getCustomerName());
        }
    }

    /**
     * Read by the receive callback to decide whether to capture the details image.
     */
    public final boolean getConfirmed() {
        return confirmed;
    }

    /**
     * Renders the llDetail layout at its measured size into a bitmap and writes it as a JPEG at
     * quality 100 through createImageFile. It then asks the media scanner to index the file so
     * galleries can list it.
     */
    public final void captureDetail() {
        try {
            // A measured width or height of zero makes createBitmap throw. That error, like any
            // I/O error, lands in the catch and is only logged.
            Bitmap b = Bitmap.createBitmap(((LinearLayout) findViewCached(R.id.llDetail)).getMeasuredWidth(),
                    ((LinearLayout) findViewCached(R.id.llDetail)).getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            ((LinearLayout) findViewCached(R.id.llDetail)).draw(c);

            File file = createImageFile();
            FileOutputStream fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // The scan-complete callback is empty, so nothing waits on it.
            MediaScannerConnection.scanFile(getActivity(), new String[]{file.getPath()}, null,
                    (path1, uri) -> {
                    });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * System back is swallowed, so the screen can only be left through its buttons or a finished
     * request.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    /**
     * Looks up a view once and reuses it. Null results are not stored, so a missing id is searched
     * again on every call.
     */
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

}
