/*
 * Collects a cash price and an optional down payment for the product passed in the launching
 * Intent, derives the loan amount as price minus down payment (never below zero), and posts a
 * payment check. The vendor held by ILSelectVendorActivity decides whether the down payment is
 * editable and must be non-null when submitting. setupViews wires every handler, so it runs before
 * any input is accepted. A successful decrypted reply opens ILConfirmPaymentActivity, and its
 * RESULT_OK closes this screen with RESULT_OK as well. A 403 error refreshes the session and
 * resubmits the same product through PaymentRetryCallback.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import com.dormerex.core.ApiClient2;
import retrofit2.Response;
import com.dormerex.core.ApiService;
import com.dormerex.core.Decryptor;
import com.dormerex.core.JsonWrapper;
import com.dormerex.core.ProductDetail;
import kotlin.text.StringsKt;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.VendorDetail;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

public final class ILSelectPaymentActivity extends BaseActivity {
    /**
     * Read from the "product" Intent extra in setupViews and left null if that fails, in which
     * case Next does nothing after the empty-price check.
     */
    public ProductDetail product;
    /**
     * Groups thousands with commas and always shows two decimals with US symbols, so 1234567.5
     * becomes "1,234,567.50" and 0.3 becomes "0.30". Every parse below strips the commas again
     * first.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("###,###,###,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Holds the views found by findViewCached, keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final void onBackClicked(ILSelectPaymentActivity activity, View view) {
        activity.finish();
    }

    /**
     * Validates the price, builds the down payment, price and loan request on the held product,
     * and then submits it.
     */
    public static final void onNextClicked(ILSelectPaymentActivity activity, View view) {
        // Whitespace-only text counts as empty, so "   " shows the dialog and nothing is
        // submitted.
        if (StringsKt.trim(((EditText) activity.findViewCached(ViewIds.editTotalPrice)).getText().toString()).toString().length() == 0) {
            activity.showDialog("กรุณาระบุราคาเงินสด (รวม VAT.)", false);
            return;
        }
        ProductDetail productDetail = activity.product;
        if (productDetail != null) {
            try {
                try {
                    // Any unparsable text, including an empty field or the disabled field's
                    // contents, is treated as a down payment of 0.0 rather than as an error.
                    productDetail.setDownPayment(Double.parseDouble(StringsKt.replace(((EditText) activity.findViewCached(ViewIds.editDownPayment)).getText().toString(), ",", "", false)));
                } catch (Exception unused) {
                    productDetail.setDownPayment(0.0);
                }
                // An unparsable price, such as "12a", is not caught here and falls through to the
                // outer catch, which shows the invalid-input dialog.
                productDetail.setProductPrice(Double.parseDouble(StringsKt.replace(((EditText) activity.findViewCached(ViewIds.editTotalPrice)).getText().toString(), ",", "", false)));
                try {
                    // Example: a price of 10000 and a down payment of 2500 give 7500, shown as
                    // "7,500.00"; a down payment of 12000 would give -2000, which is clamped to 0.
                    double loanAmount = productDetail.getProductPrice() - productDetail.getDownPayment();
                    if (loanAmount < 0.0) {
                        loanAmount = 0.0;
                    }
                    ((EditText) activity.findViewCached(ViewIds.editLoanRequest)).setText(activity.priceFormat.format(loanAmount));
                } catch (Exception unused2) {
                }
                // The loan request is read back from the field just written, so the submitted
                // value is the formatted amount rounded to two decimals, not the raw difference.
                productDetail.setLoanRequest(Double.parseDouble(StringsKt.replace(StringsKt.trim(((EditText) activity.findViewCached(ViewIds.editLoanRequest)).getText().toString()).toString(), ",", "", false)));
                activity.submitOrder(productDetail);
            } catch (Exception unused3) {
                activity.showDialog("กรอกข้อมูลให้ถูกต้อง", false);
            }
        }
    }

    public static final boolean onDownPaymentEditorAction(ILSelectPaymentActivity activity, TextView textView, int i, KeyEvent keyEvent) {
        // 6 is the IME "done" action. Returning false leaves the event unconsumed, so the
        // keyboard's default handling still runs.
        if (i == 6) {
            activity.recalculateLoan();
        }
        return false;
    }

    public static final boolean onTotalPriceEditorAction(ILSelectPaymentActivity activity, TextView textView, int i, KeyEvent keyEvent) {
        if (i == 6) {
            activity.recalculateLoan();
        }
        return false;
    }

    /**
     * Entry point used by PaymentRetryCallback to repeat the same submission after a session
     * refresh.
     */
    public static final void resubmitPayment(ILSelectPaymentActivity activity, ProductDetail productDetail) {
        activity.submitOrder(productDetail);
    }

    public final ProductDetail getProduct() {
        return this.product;
    }

    /**
     * Shows the loading indicator and sends the product's codes, amounts and term together with
     * the vendor's code and down-payment flag. Both Retrofit callbacks dismiss the loading
     * indicator before doing anything else.
     */
    public final void submitOrder(final ProductDetail productDetail) {
        showLoading();
        ApiService apiService = ApiClient2.INSTANCE.getApiService();
        String categoryId = productDetail.getCampaignCode();
        String brandId = productDetail.getCampaignSeq();
        String modelId = productDetail.getProductItemCode();
        double loanRequest = productDetail.getLoanRequest();
        int installmentTerm = productDetail.getTotalTerm();
        double interestRate = productDetail.getInterestRate();
        double totalPrice = productDetail.getProductPrice();
        double downPayment = productDetail.getDownPayment();
        ILSelectVendorActivity.Companion companion = ILSelectVendorActivity.INSTANCE;
        VendorDetail vendor = companion.getVendor();
        // Throws a NullPointerException if no vendor has been chosen; the call is then never sent
        // and the loading indicator stays visible.
        Objects.requireNonNull(vendor);
        String vendorId = vendor.getVendorCode();
        String productTypeCode = productDetail.getProductTypeCode();
        String productCodeCode = productDetail.getProductCodeCode();
        String packageCode = productDetail.getProductBrandCode();
        VendorDetail vendor2 = companion.getVendor();
        Objects.requireNonNull(vendor2);
        // 65536 marks the last parameter as left to its default value
        Call<ResponseBody> callPaymentCheckIL = ApiService.DefaultImpls.paymentCheckIL(apiService, categoryId, brandId, modelId, loanRequest, installmentTerm, interestRate, 1, totalPrice, downPayment, vendorId, productTypeCode, productCodeCode, packageCode, vendor2.isDownEnable(), "2", ThemeManager.INSTANCE.getAppNameValue(), null, 65536, null);
        callPaymentCheckIL.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> apiResponse) {
                ILSelectPaymentActivity.this.dismissLoading();
                // Any non-2xx HTTP status shows the generic notice text without reading the body.
                if (!apiResponse.isSuccessful()) {
                    ILSelectPaymentActivity iLSelectPaymentActivity = ILSelectPaymentActivity.this;
                    iLSelectPaymentActivity.showDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), false);
                    return;
                }
                try {
                    ResponseBody responseBodyA = apiResponse.body();
                    String responseText = responseBodyA == null ? null : responseBodyA.string();
                    // A missing body throws here and is handled by the catch below like any other
                    // parse error.
                    Objects.requireNonNull(responseText);
                    JsonWrapper jsonWrapper = new JsonWrapper(responseText);
                    // Outer status 1 means the "data" field holds an encrypted JSON payload with
                    // its own status code; any other outer status is handled after this block.
                    if (jsonWrapper.readInt("status", 0) == 1) {
                        JsonWrapper jsonWrapper2 = new JsonWrapper(new Decryptor().decrypt(jsonWrapper.getString("data")));
                        int iD = jsonWrapper2.readInt("status", 0);
                        if (iD == 200) {
                            // The confirm screen receives a product rebuilt from the decrypted
                            // reply, not the object that was submitted.
                            ProductDetail newProduct = new ProductDetail(jsonWrapper2.readObject("productDetail"));
                            ProductDetail qVar = ILSelectPaymentActivity.this.getProduct();
                            // The product type and promotion code from this screen replace
                            // whatever the response carried. If either is null, requireNonNull
                            // throws, and the catch below logs it and shows the notice dialog.
                            String productTypeCode = qVar == null ? null : qVar.getProductTypeCode();
                            Objects.requireNonNull(productTypeCode);
                            newProduct.setProductTypeCode(productTypeCode);
                            ProductDetail qVar2 = ILSelectPaymentActivity.this.getProduct();
                            String promotionCode = qVar2 == null ? null : qVar2.getCampaignCode();
                            Objects.requireNonNull(promotionCode);
                            newProduct.campaignCode = promotionCode;
                            // The three URLs from "urlTerm" are stored on the shared ThemeManager,
                            // and a missing key stores an empty string.
                            JsonWrapper jsonWrapper3 = jsonWrapper2.readObject("urlTerm");
                            ThemeManager themeManager = ThemeManager.INSTANCE;
                            themeManager.setWebUrl(jsonWrapper3.readString("ncbURL", ""));
                            themeManager.setCdnUrl(jsonWrapper3.readString("termsURL", ""));
                            themeManager.setMediaUrl(jsonWrapper3.readString("creditModelURL", ""));
                            Intent intent = new Intent(ILSelectPaymentActivity.this.getActivity(), (Class<?>) ILConfirmPaymentActivity.class);
                            intent.putExtra("product", newProduct);
                            // Request code 111 is the code that onActivityResult checks.
                            ILSelectPaymentActivity.this.startActivityForResult(intent, 111);
                            return;
                        }
                        // Any inner status other than 200 or 560 shows the server's message and
                        // leaves the screen open for another try.
                        if (iD != 560) {
                            final ILSelectPaymentActivity iLSelectPaymentActivity2 = ILSelectPaymentActivity.this;
                            iLSelectPaymentActivity2.showDialog(jsonWrapper2.readString("message", ""), false);
                            return;
                        } else {
                            // On 560 the user acknowledges the message, and then this screen
                            // closes with RESULT_OK as though completed.
                            final ILSelectPaymentActivity iLSelectPaymentActivity3 = ILSelectPaymentActivity.this;
                            iLSelectPaymentActivity3.showAlert(jsonWrapper2.readString("message", ""), () -> {
                                iLSelectPaymentActivity3.setResult(Activity.RESULT_OK);
                                iLSelectPaymentActivity3.finish();
                            });
                            return;
                        }
                    }

                    // Retry the request once the session has been refreshed
                    if (jsonWrapper.readInt("error_code", 0) == 403) {
                        ILSelectPaymentActivity iLSelectPaymentActivity4 = ILSelectPaymentActivity.this;
                        // PaymentRetryCallback keeps this same productDetail, so the retry resends
                        // unchanged values.
                        iLSelectPaymentActivity4.refreshSession(new PaymentRetryCallback(iLSelectPaymentActivity4, productDetail));
                        return;
                    }

                    // Any other outer failure shows the server's Thai-language friendly message,
                    // or an empty dialog if that field is missing.
                    final ILSelectPaymentActivity iLSelectPaymentActivity5 = ILSelectPaymentActivity.this;
                    iLSelectPaymentActivity5.showDialog(jsonWrapper.readString("friendly_msg_th", ""), false);
                } catch (Exception e2) {
                    // Parse or decrypt errors are logged and the notice dialog is shown. Loading
                    // was already dismissed.
                    e2.printStackTrace();
                    ILSelectPaymentActivity.this.showDialog(String.valueOf(ThemeManager.INSTANCE.getNoticeText()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                // Network or conversion failures end here and show the generic notice text.
                ILSelectPaymentActivity.this.dismissLoading();
                try {
                    ILSelectPaymentActivity iLSelectPaymentActivity = ILSelectPaymentActivity.this;
                    iLSelectPaymentActivity.showDialog(ThemeManager.INSTANCE.getNoticeText(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reformats the price field and, when the vendor allows it, the down payment field, then
     * writes the recomputed loan into the loan field.
     */
    public final void recalculateLoan() {
        // Unparsable text is left as typed, since the exception is swallowed.
        try {
            ((EditText) findViewCached(ViewIds.editTotalPrice)).setText(this.priceFormat.format(Double.parseDouble(StringsKt.replace(((EditText) findViewCached(ViewIds.editTotalPrice)).getText().toString(), ",", "", false))));
        } catch (Exception unused) {
        }
        // When the down payment is disabled, its field is not reformatted and counts as 0 in the
        // calculation below.
        VendorDetail vendor = ILSelectVendorActivity.INSTANCE.getVendor();
        if (vendor != null && vendor.isDownEnable()) {
            try {
                ((EditText) findViewCached(ViewIds.editDownPayment)).setText(this.priceFormat.format(Double.parseDouble(StringsKt.replace(((EditText) findViewCached(ViewIds.editDownPayment)).getText().toString(), ",", "", false))));
            } catch (Exception unused2) {
            }
        }
        // If the price fails to parse, this stays 0.0 and the loan becomes 0; for example "abc"
        // gives "0.00".
        double dParseDouble2 = 0.0;
        double dParseDouble;
        try {
            dParseDouble2 = Double.parseDouble(StringsKt.replace(((EditText) findViewCached(ViewIds.editTotalPrice)).getText().toString(), ",", "", false));
            VendorDetail vendor2 = ILSelectVendorActivity.INSTANCE.getVendor();
            // A price of "5,000" with an empty down payment field throws here; the catch sets the
            // down payment to 0 and the loan shows "5,000.00".
            dParseDouble = vendor2 != null && vendor2.isDownEnable() ? Double.parseDouble(StringsKt.replace(((EditText) findViewCached(ViewIds.editDownPayment)).getText().toString(), ",", "", false)) : 0.0;
        } catch (Exception unused3) {
            dParseDouble = 0.0;
        }
        double loanAmount = dParseDouble2 - dParseDouble;
        if (loanAmount < 0.0) {
            loanAmount = 0.0;
        }
        try {
            ((EditText) findViewCached(ViewIds.editLoanRequest)).setText(this.priceFormat.format(loanAmount));
        } catch (Exception unused4) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_il_pricing;
    }

    @Override
    public void setupViews() {
        try {
            // A missing or unreadable extra leaves product null, so no price hint is shown and
            // Next does nothing after its empty-price check.
            this.product = (ProductDetail) getIntent().getParcelableExtra("product");
        } catch (Exception unused) {
        }
        ((Button) findViewCached(ViewIds.buttonBack)).setOnClickListener(view -> onBackClicked(this, view));
        ProductDetail productDetail = this.product;
        if (productDetail != null) {
            // Both limits above zero show a range, only a maximum shows an upper bound, and only a
            // minimum shows a lower bound. With neither, the hint text is left as the layout
            // defines it.
            if (productDetail.getMaxPrice() > 0.0 && productDetail.getMinPrice() > 0.0) {
                ((NormalTextView) findViewCached(ViewIds.textHint)).setText("*ตั้งแต่ " + this.priceFormat.format(productDetail.getMinPrice()) + " ถึง " + this.priceFormat.format(productDetail.getMaxPrice()));
            } else if (productDetail.getMaxPrice() > 0.0) {
                ((NormalTextView) findViewCached(ViewIds.textHint)).setText("*ไม่เกิน " + this.priceFormat.format(productDetail.getMaxPrice()));
            } else if (productDetail.getMinPrice() > 0.0) {
                ((NormalTextView) findViewCached(ViewIds.textHint)).setText("*ตั้งแต่ " + this.priceFormat.format(productDetail.getMinPrice()) + " ขึ้นไป");
            }
        }
        VendorDetail vendor = ILSelectVendorActivity.INSTANCE.getVendor();
        // The down payment field is enabled and styled as active only when a vendor is present and
        // allows down payments; otherwise it is disabled and greyed.
        if (vendor != null && vendor.isDownEnable()) {
            ((EditText) findViewCached(ViewIds.editDownPayment)).setEnabled(true);
            ((EditText) findViewCached(ViewIds.editDownPayment)).setBackgroundResource(R.drawable.shape_rect_gray_ec);
            ((NormalTextView) findViewCached(ViewIds.textBathDownPayment)).setTextColor(getResources().getColor(R.color.colorTextBlack));
        } else {
            ((EditText) findViewCached(ViewIds.editDownPayment)).setEnabled(false);
            ((NormalTextView) findViewCached(ViewIds.textBathDownPayment)).setTextColor(getResources().getColor(R.color.colorTextGray));
            ((EditText) findViewCached(ViewIds.editDownPayment)).setBackgroundResource(R.drawable.shape_rect_gray_f7);
        }
        ((FrameLayout) findViewCached(ViewIds.flNext)).setOnClickListener(view -> onNextClicked(this, view));
        ((EditText) findViewCached(ViewIds.editDownPayment)).setOnEditorActionListener((view, i, keyEvent) -> onDownPaymentEditorAction(this, view, i, keyEvent));
        ((EditText) findViewCached(ViewIds.editTotalPrice)).setOnEditorActionListener((view, i, keyEvent) -> onTotalPriceEditorAction(this, view, i, keyEvent));
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK, so a confirmed payment from the screen started with code 111 also
        // closes this screen with RESULT_OK.
        if (i == 111 && i2 == -1) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Looks up a view by id once and reuses it afterwards. Callers cast the result directly, so a
     * missing id leads to a NullPointerException at the call site.
     */
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View viewFindViewById = findViewById(i);
            // A null lookup is not stored, so the same id is searched again on the next call.
            if (viewFindViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), viewFindViewById);
            return viewFindViewById;
        }
        return view;
    }
}
