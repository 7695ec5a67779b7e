/*
 * Drives a cascading product form: the user picks a type, then a brand, a model, an interest rate
 * and an installment term, or fills every field at once by scanning a QR code, and then moves on
 * to the payment screen with the chosen promotion. Each picker reads a cached list; when that list
 * is empty the click fetches it from the API instead, and the fetch's success handler clicks the
 * same field again so the picker opens with the new data. Choosing a value at one level clears the
 * fields below it and empties the list for the next level, so the next click there queries again.
 * The three query methods share one pattern: decrypt the response data, refill the lists, and on a
 * 403 error code hand refreshSession a retry object that repeats the same query.
 * selectedInterestRate holds -1.0 while no rate is chosen.
 */
package com.dormerex.android.umay.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.dormerex.android.umay.R;
import androidx.core.app.ActivityCompat;
import com.dormerex.core.ApiClient;
import com.dormerex.core.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import androidx.core.content.ContextCompat;
import com.dormerex.core.Decryptor;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.dormerex.core.ItemPickerDialog;
import com.dormerex.core.JsonWrapper;
import com.dormerex.core.ProductBrand;
import com.dormerex.core.ProductDetail;
import com.dormerex.core.ProductModel;
import com.dormerex.core.ProductType;
import retrofit2.Response;
import kotlin.text.StringsKt;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalEditTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;

public final class ILSelectProductActivity extends BaseActivity {
    /**
     * Every reset of the rate restores -1.0, and the installment field ignores clicks while it
     * holds that value.
     */
    public double selectedInterestRate = -1.0;
    public ProductType selectedType;
    public ProductBrand selectedBrand;
    public ProductModel selectedModel;
    public ProductDetail selectedPromotion;
    /**
     * Brands as last returned by queryBrands; the brand picker shows only those whose
     * productTypeCode matches the selected type.
     */
    public final ArrayList<ProductBrand> brands = new ArrayList<>();
    /**
     * Within this class it is filled only by the QR path of queryPromotion, with a single entry;
     * while it is empty the type picker falls back to ILSelectVendorActivity's default types.
     */
    public final ArrayList<ProductType> types = new ArrayList<>();
    /**
     * Models as last returned by queryModels; the model picker shows only those whose brand code
     * matches selectedBrand.
     */
    public final ArrayList<ProductModel> models = new ArrayList<>();
    /**
     * Promotion rows from the last queryPromotion; buildInterestRateOptions reads them to list the
     * distinct rates for the selected model.
     */
    public final ArrayList<ProductDetail> promotions = new ArrayList<>();
    /**
     * A second set of the same promotion rows, built as separate objects; buildInstallmentOptions
     * reads this one, so the search titles it sets do not overwrite those set on the rate options
     * held in promotions.
     */
    public final ArrayList<ProductDetail> allPromotions = new ArrayList<>();
    /**
     * Filled by findCachedViewById, so repeated handler calls do not search the layout again for
     * the same id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_il_select_product;
    }

    @Override
    public void setupViews() {
        // Finishes without calling setResult, unlike the path after a successful payment screen.
        findCachedViewById(ViewIds.buttonBack).setOnClickListener(view -> finish());
        findCachedViewById(ViewIds.flScan).setOnClickListener(view -> {
            // When the camera permission is missing, this click only requests it and does not open
            // the scanner; the scanner opens on a click made while the permission is granted.
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        821);
            } else {
                // Permission has already been granted
                Intent intent = new Intent(getActivity(), ScanQrActivity.class);
                // The scanner's result returns to onActivityResult under request code 114, where
                // the scanned text is read from the "text" extra.
                intent.putExtra("isProduct", true);
                startActivityForResult(intent, 114);
            }
        });

        // Resets every field, list and selection through clearSelection, so the next type pick
        // starts over.
        findCachedViewById(ViewIds.flClear).setOnClickListener(view -> clearSelection());

        // Checks the five fields in cascade order and stops at the first one that is blank or only
        // whitespace, showing a fixed message; the type field has its own message, while the other
        // four share one.
        findCachedViewById(ViewIds.flNext).setOnClickListener(view -> {
            if (StringsKt.trim(((NormalEditTextView) findCachedViewById(ViewIds.editType)).getText().toString())
                    .toString().isEmpty()) {
                showDialog("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e01\u0e23\u0e2d\u0e01\u0e1b\u0e23\u0e30\u0e40\u0e20\u0e17\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32", false);
                return;
            }
            if (StringsKt.trim(((NormalEditTextView) findCachedViewById(ViewIds.editBrand)).getText().toString())
                    .toString().isEmpty()) {
                showDialog("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e23\u0e32\u0e22\u0e25\u0e30\u0e40\u0e2d\u0e35\u0e22\u0e14\u0e41\u0e25\u0e30\u0e42\u0e1b\u0e23\u0e42\u0e21\u0e0a\u0e31\u0e19\u0e43\u0e2b\u0e49\u0e04\u0e23\u0e1a\u0e16\u0e49\u0e27\u0e19", false);
                return;
            }
            if (StringsKt.trim(((NormalEditTextView) findCachedViewById(ViewIds.editModel)).getText().toString())
                    .toString().isEmpty()) {
                showDialog("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e23\u0e32\u0e22\u0e25\u0e30\u0e40\u0e2d\u0e35\u0e22\u0e14\u0e41\u0e25\u0e30\u0e42\u0e1b\u0e23\u0e42\u0e21\u0e0a\u0e31\u0e19\u0e43\u0e2b\u0e49\u0e04\u0e23\u0e1a\u0e16\u0e49\u0e27\u0e19", false);
                return;
            }
            if (StringsKt.trim(((NormalEditTextView) findCachedViewById(ViewIds.editInterestRate)).getText().toString())
                    .toString().isEmpty()) {
                showDialog("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e23\u0e32\u0e22\u0e25\u0e30\u0e40\u0e2d\u0e35\u0e22\u0e14\u0e41\u0e25\u0e30\u0e42\u0e1b\u0e23\u0e42\u0e21\u0e0a\u0e31\u0e19\u0e43\u0e2b\u0e49\u0e04\u0e23\u0e1a\u0e16\u0e49\u0e27\u0e19", false);
                return;
            }
            if (StringsKt.trim(((NormalEditTextView) findCachedViewById(ViewIds.editInstallment)).getText().toString())
                    .toString().isEmpty()) {
                showDialog("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e23\u0e32\u0e22\u0e25\u0e30\u0e40\u0e2d\u0e35\u0e22\u0e14\u0e41\u0e25\u0e30\u0e42\u0e1b\u0e23\u0e42\u0e21\u0e0a\u0e31\u0e19\u0e43\u0e2b\u0e49\u0e04\u0e23\u0e1a\u0e16\u0e49\u0e27\u0e19", false);
                return;
            }
            // Only the selected promotion is passed on; request code 111 lets onActivityResult
            // close this screen as well when the payment screen returns RESULT_OK.
            Intent intent = new Intent(getActivity(), ILSelectPaymentActivity.class);
            intent.putExtra("product", selectedPromotion);
            startActivityForResult(intent, 111);
        });

        findCachedViewById(ViewIds.editType).setOnClickListener(view -> {
            // Uses the types list when it has entries, which after a QR fill is the scanned type
            // alone, and otherwise the vendor screen's default types.
            ItemPickerDialog<ProductType> dialog = new ItemPickerDialog<ProductType>(getActivity(),
                    "\u0e1b\u0e23\u0e30\u0e40\u0e20\u0e17\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32",
                    "\u0e04\u0e49\u0e19\u0e2b\u0e32\u0e1b\u0e23\u0e30\u0e40\u0e20\u0e17\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32", null,
                    types.size() > 0 ? types : ILSelectVendorActivity.Companion.getDefaultTypes(),
                    (picker, item, index) -> {
                        // Picking a type clears the brand, model, rate and installment fields and
                        // empties brands, so the next brand click fetches brands for this type.
                        picker.dismiss();
                        ((NormalEditTextView) findCachedViewById(ViewIds.editType)).setText(item.getTitle());
                        selectedType = item;
                        ((NormalEditTextView) findCachedViewById(ViewIds.editBrand)).setText("");
                        selectedBrand = null;
                        ((NormalEditTextView) findCachedViewById(ViewIds.editModel)).setText("");
                        selectedModel = null;
                        ((NormalEditTextView) findCachedViewById(ViewIds.editInterestRate)).setText("");
                        selectedInterestRate = -1.0;
                        ((NormalEditTextView) findCachedViewById(ViewIds.editInstallment)).setText("");
                        selectedPromotion = null;
                        brands.clear();
                    });
            dialog.show();
            // The 1 is DividerItemDecoration's vertical orientation, which draws a divider between
            // rows of the picker list.
            dialog.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        });
        // The icon forwards to the field's own click handler, so both paths share its checks and
        // its query-on-empty behaviour.
        findCachedViewById(ViewIds.iconType).setOnClickListener(
                view -> findCachedViewById(ViewIds.editType).callOnClick());

        findCachedViewById(ViewIds.editBrand).setOnClickListener(view -> {
            // A brand can't be chosen before a type, so the click is ignored.
            if (selectedType == null) return;
            // With no cached brands the click only starts queryBrands, whose success handler
            // clicks this field again once brands arrive; if the response has no brands, no picker
            // opens and the next click queries again.
            if (brands.isEmpty()) {
                queryBrands(ILSelectVendorActivity.Companion.getSelectedVendor().getVendorCode(),
                        selectedType.getProductTypeCode(), selectedType.getProductCode());
                return;
            }
            List<ProductBrand> filtered = new ArrayList<>();
            for (ProductBrand brand : brands) {
                if (Objects.equals(brand.getProductTypeCode(), selectedType.getProductTypeCode())) {
                    filtered.add(brand);
                }
            }
            // Sorts by title with compareValues, which puts null titles before any non-null one.
            ArrayList<ProductBrand> sorted = new ArrayList<>(CollectionsKt.sortedWith(filtered,
                    (o1, o2) -> ComparisonsKt.compareValues(o1.getTitle(), o2.getTitle())));
            ItemPickerDialog<ProductBrand> dialog = new ItemPickerDialog<ProductBrand>(getActivity(),
                    "\u0e22\u0e35\u0e48\u0e2b\u0e49\u0e2d", "\u0e04\u0e49\u0e19\u0e2b\u0e32\u0e22\u0e35\u0e48\u0e2b\u0e49\u0e2d", null,
                    sorted,
                    (picker, item, index) -> {
                        // Picking a brand clears the model, rate and installment fields and
                        // empties models, so the next model click fetches models for this brand.
                        picker.dismiss();
                        ((NormalEditTextView) findCachedViewById(ViewIds.editBrand)).setText(item.getTitle());
                        selectedBrand = item;
                        ((NormalEditTextView) findCachedViewById(ViewIds.editModel)).setText("");
                        selectedModel = null;
                        ((NormalEditTextView) findCachedViewById(ViewIds.editInterestRate)).setText("");
                        selectedInterestRate = -1.0;
                        ((NormalEditTextView) findCachedViewById(ViewIds.editInstallment)).setText("");
                        selectedPromotion = null;
                        models.clear();
                    });
            dialog.show();
            dialog.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        });
        findCachedViewById(ViewIds.iconBrand).setOnClickListener(
                view -> findCachedViewById(ViewIds.editBrand).callOnClick());

        findCachedViewById(ViewIds.editModel).setOnClickListener(view -> {
            // A model needs a chosen brand; selectedType is then non-null too, because choosing a
            // type is required before a brand.
            if (selectedBrand == null) return;
            // With no cached models this click only starts queryModels for the selected type and
            // brand; its success handler clicks this field again to open the picker.
            if (models.isEmpty()) {
                queryModels(ILSelectVendorActivity.Companion.getSelectedVendor().getVendorCode(),
                        selectedType.getProductTypeCode(), selectedType.getProductCode(),
                        selectedBrand.getProductBrandCode());
                return;
            }
            // Keeps only the models whose brand code equals the selected brand's, then sorts them
            // by title the same way as brands.
            List<ProductModel> filtered = new ArrayList<>();
            for (ProductModel model : models) {
                if (Objects.equals(model.getProductBrandCode(), selectedBrand.getProductBrandCode())) {
                    filtered.add(model);
                }
            }
            ArrayList<ProductModel> sorted = new ArrayList<>(CollectionsKt.sortedWith(filtered,
                    (o1, o2) -> ComparisonsKt.compareValues(o1.getTitle(), o2.getTitle())));
            ItemPickerDialog<ProductModel> dialog = new ItemPickerDialog<ProductModel>(getActivity(),
                    "\u0e23\u0e38\u0e48\u0e19", "\u0e04\u0e49\u0e19\u0e2b\u0e32\u0e23\u0e38\u0e48\u0e19", null,
                    sorted,
                    (picker, item, index) -> {
                        // Picking a model clears the rate and installment and empties promotions,
                        // so the next rate click fetches promotions for this model.
                        picker.dismiss();
                        ((NormalEditTextView) findCachedViewById(ViewIds.editModel)).setText(item.getTitle());
                        selectedModel = item;
                        ((NormalEditTextView) findCachedViewById(ViewIds.editInterestRate)).setText("");
                        selectedInterestRate = -1.0;
                        ((NormalEditTextView) findCachedViewById(ViewIds.editInstallment)).setText("");
                        selectedPromotion = null;
                        promotions.clear();
                    });
            dialog.show();
            dialog.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        });
        findCachedViewById(ViewIds.iconModel).setOnClickListener(
                view -> findCachedViewById(ViewIds.editModel).callOnClick());

        findCachedViewById(ViewIds.editInterestRate).setOnClickListener(view -> {
            if (selectedModel == null) return;
            if (promotions.isEmpty()) {
                // Mask 96 sets bits 0x20 and 0x40, so queryPromotion$default replaces the passed
                // false and null with false and an empty qrText, making this a plain non-scan
                // query.
                queryPromotion$default(this, ILSelectVendorActivity.Companion.getSelectedVendor().getVendorCode(),
                        selectedType.getProductTypeCode(), selectedType.getProductCode(),
                        selectedBrand.getProductBrandCode(),
                        selectedModel.getProductItemCode(), false, null, 96, null);
                return;
            }
            ItemPickerDialog<ProductDetail> dialog = new ItemPickerDialog<ProductDetail>(getActivity(),
                    "\u0e2d\u0e31\u0e15\u0e23\u0e32\u0e14\u0e2d\u0e01\u0e40\u0e1a\u0e35\u0e49\u0e22",
                    "\u0e04\u0e49\u0e19\u0e2b\u0e32\u0e2d\u0e31\u0e15\u0e23\u0e32\u0e14\u0e2d\u0e01\u0e40\u0e1a\u0e35\u0e49\u0e22", null,
                    buildInterestRateOptions(),
                    (picker, item, index) -> {
                        // Choosing a rate stores it and clears only the installment; type, brand,
                        // model and both promotion lists stay as they are.
                        picker.dismiss();
                        ((NormalEditTextView) findCachedViewById(ViewIds.editInterestRate)).setText(item.getTitle());
                        selectedInterestRate = item.getInterestRate();
                        ((NormalEditTextView) findCachedViewById(ViewIds.editInstallment)).setText("");
                        selectedPromotion = null;
                    });
            dialog.show();
            dialog.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        });
        findCachedViewById(ViewIds.iconInterestRate).setOnClickListener(
                view -> findCachedViewById(ViewIds.editInterestRate).callOnClick());

        findCachedViewById(ViewIds.editInstallment).setOnClickListener(view -> {
            // The installment needs a chosen rate; -1.0 is assigned exactly as the unset value, so
            // the exact comparison matches it.
            if (selectedInterestRate == -1.0) return;
            // No fetch happens here: the options come from allPromotions, which was loaded
            // together with the rates.
            ItemPickerDialog<ProductDetail> dialog = new ItemPickerDialog<ProductDetail>(getActivity(),
                    "\u0e23\u0e30\u0e22\u0e30\u0e40\u0e27\u0e25\u0e32\u0e1c\u0e48\u0e2d\u0e19",
                    "\u0e04\u0e49\u0e19\u0e2b\u0e32\u0e2d\u0e23\u0e30\u0e22\u0e30\u0e40\u0e27\u0e25\u0e32\u0e1c\u0e48\u0e2d\u0e19", null,
                    buildInstallmentOptions(),
                    (picker, item, index) -> {
                        picker.dismiss();
                        ((NormalEditTextView) findCachedViewById(ViewIds.editInstallment)).setText(item.getTitle());
                        // In the manual flow this pick is what sets selectedPromotion, the object
                        // the Next button sends to the payment screen.
                        selectedPromotion = item;
                    });
            dialog.show();
            dialog.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        });
        findCachedViewById(ViewIds.iconInstallment).setOnClickListener(
                view -> findCachedViewById(ViewIds.editInstallment).callOnClick());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the payment screen: on RESULT_OK this screen passes RESULT_OK back and finishes;
        // any other result leaves it open.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (requestCode == 114) {
            // 114 is the scanner; a cancelled scan or a missing "text" extra does nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String text = data.getStringExtra("text");
                if (text != null) {
                    // The text must split on "|" into exactly 8 fields, with the first equal to
                    // the current vendor's code; for example "V1|T|C|B|I|x|12|1.5" with vendor V1
                    // queries promotions for type T, code C, brand B and item I, and
                    // queryPromotion then looks for term 12 and rate 1.5 in fields 6 and 7.
                    List<String> list = StringsKt.split(text, new String[]{"|"}, false, 0);
                    if (list.size() == 8 && Objects.equals(
                            ILSelectVendorActivity.Companion.getSelectedVendor().getVendorCode(), list.get(0))) {
                        queryPromotion(list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), true, text);
                    } else {
                        // Any other field count or a different vendor clears the whole form before
                        // the fixed message is shown.
                        clearSelection();
                        showDialog("\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22 \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e43\u0e0a\u0e49 QR Code \u0e19\u0e35\u0e49\u0e44\u0e14\u0e49\u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e43\u0e2b\u0e21\u0e48\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07", false);
                    }
                }
            }
        }
    }

    /**
     * Returns the form to its starting state: all five fields empty, all five lists cleared, every
     * selection null and the rate back to -1.0.
     */
    public final void clearSelection() {
        ((NormalEditTextView) findCachedViewById(ViewIds.editInterestRate)).setText("");
        ((NormalEditTextView) findCachedViewById(ViewIds.editInstallment)).setText("");
        ((NormalEditTextView) findCachedViewById(ViewIds.editType)).setText("");
        ((NormalEditTextView) findCachedViewById(ViewIds.editBrand)).setText("");
        ((NormalEditTextView) findCachedViewById(ViewIds.editModel)).setText("");
        types.clear();
        brands.clear();
        models.clear();
        promotions.clear();
        allPromotions.clear();
        selectedType = null;
        selectedBrand = null;
        selectedModel = null;
        selectedPromotion = null;
        selectedInterestRate = -1.0;
    }

    /**
     * Fills in defaults according to mask bits: bit 0x20 forces isFromQr to false and bit 0x40
     * replaces qrText with an empty string, while other bits and marker are not read. With mask 96
     * both defaults apply, so the passed flag and text have no effect.
     */
    public static void queryPromotion$default(ILSelectProductActivity activity, String vendorCode,
                                              String productTypeCode, String productCode,
                                              String productBrandCode, String productItemCode,
                                              boolean isFromQr, String qrText, int mask, Object marker) {
        activity.queryPromotion(vendorCode, productTypeCode, productCode, productBrandCode, productItemCode,
                (mask & 0x20) != 0 ? false : isFromQr, (mask & 0x40) != 0 ? "" : qrText);
    }

    /**
     * Loads the promotions for one model and then either opens the rate picker or, when isFromQr
     * is true, picks the promotion that qrText names and fills the whole form. The request is
     * asynchronous; both callbacks start with dismissLoading to match the showLoading here. qrText
     * is read only on the scan path.
     */
    public final void queryPromotion(String vendorCode, String productTypeCode, String productCode,
                                     String productBrandCode, String productItemCode,
                                     boolean isFromQr, String qrText) {
        showLoading();
        ApiService.DefaultImpls.getPromotionDetail(ApiClient.Companion.getApiService(), vendorCode,
                productTypeCode, productCode, productBrandCode, productItemCode,
                ThemeManager.Companion.getAppNameValue(), null, 64, null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        // Only an HTTP success is parsed; any other status shows the notice text,
                        // after clearing the form when the query came from a scan.
                        if (response.isSuccessful()) {
                            try {
                                JsonWrapper jo1 = new JsonWrapper(response.body().string());
                                // A status of 1 means the data field holds an encrypted payload to
                                // decrypt; a missing status reads as 0 and goes to the error
                                // branch.
                                if (jo1.getInt("status", 0) == 1) {
                                    String decrypt = new Decryptor().decrypt(jo1.getString("data"));
                                    JsonWrapper jo2 = new JsonWrapper(decrypt);
                                    // Both lists are cleared before refilling, so a new response
                                    // replaces the previous rows instead of adding to them.
                                    promotions.clear();
                                    allPromotions.clear();
                                    JSONArray ja = jo2.getJSONArray("listPromotion", new JSONArray());
                                    for (int i = 0; i < ja.length(); i++) {
                                        ProductDetail item = new ProductDetail(new JsonWrapper(ja.getString(i)));
                                        promotions.add(item);
                                    }
                                    // A second pass parses the same entries again, giving
                                    // allPromotions objects that are not shared with promotions.
                                    for (int i = 0; i < ja.length(); i++) {
                                        allPromotions.add(new ProductDetail(new JsonWrapper(ja.getString(i))));
                                    }
                                    // Manual flow: once promotions exist, clicking the rate field
                                    // opens its picker; an empty result opens nothing.
                                    if (!isFromQr) {
                                        if (!promotions.isEmpty()) findCachedViewById(ViewIds.editInterestRate).callOnClick();
                                    } else {
                                        // Splits the scanned text again. Fields 1 to 4 must equal
                                        // the promotion's type, code, brand and item codes, field
                                        // 7 parsed as a double must equal its rate, and field 6
                                        // parsed as an int must equal its total term. A field that
                                        // does not parse throws into the catch below.
                                        List<String> list = StringsKt.split(qrText, new String[]{"|"},
                                                false, 0);
                                        ProductDetail match = null;
                                        // The first promotion that matches all six values is used,
                                        // in response order.
                                        for (ProductDetail item : promotions) {
                                            if (Objects.equals(item.getProductTypeCode(), list.get(1))
                                                    && Objects.equals(item.getProductCodeCode(), list.get(2))
                                                    && Objects.equals(item.getProductBrandCode(), list.get(3))
                                                    && Objects.equals(item.getProductItemCode(), list.get(4))
                                                    && item.getInterestRate() == Double.parseDouble(list.get(7))
                                                    && item.getTotalTerm() == Integer.parseInt(list.get(6))) {
                                                match = item;
                                                break;
                                            }
                                        }
                                        if (match == null) {
                                            // Thrown inside the try, so the catch below receives
                                            // it, clears the form and reports the scan as unusable.
                                            throw new NoSuchElementException(
                                                    "Collection contains no element matching the predicate.");
                                        }
                                        // The matched promotion becomes the selection, and type,
                                        // brand and model objects are built from it. Each of those
                                        // three lists is replaced by that single entry, so their
                                        // pickers offer only the scanned product until the form is
                                        // cleared.
                                        selectedPromotion = match;
                                        brands.clear();
                                        models.clear();
                                        types.clear();
                                        ProductDetail item = selectedPromotion;
                                        if (item != null) {
                                            selectedType = new ProductType(item);
                                            selectedBrand = new ProductBrand(item);
                                            selectedModel = new ProductModel(item);
                                            selectedInterestRate = item.getInterestRate();
                                            brands.add(selectedBrand);
                                            models.add(selectedModel);
                                            types.add(selectedType);
                                            // Writes the matched rate, term and descriptions into
                                            // the five fields, so the Next button's checks pass
                                            // without any picker being used.
                                            fillFormFromSelection();
                                        }
                                    }
                                } else {
                                    // A 403 error code hands refreshSession a PromotionQueryRetry,
                                    // whose hide() repeats this query in its non-scan form.
                                    if (jo1.getInt("error_code", 0) == 403) {
                                        refreshSession(new PromotionQueryRetry(ILSelectProductActivity.this,
                                                vendorCode, productTypeCode, productCode, productBrandCode,
                                                productItemCode));
                                    } else {
                                        // Any other error shows the server's friendly_msg_th text,
                                        // or an empty message when that field is absent.
                                        if (isFromQr) clearSelection();
                                        showDialog(jo1.getString("friendly_msg_th", ""), false);
                                    }
                                }
                            } catch (Exception e) {
                                // This catch receives JSON, decryption and number-parsing errors
                                // as well as the no-match exception; on the scan path it clears
                                // the form before showing its message.
                                e.printStackTrace();
                                if (isFromQr) {
                                    clearSelection();
                                    showDialog("\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22 \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e43\u0e0a\u0e49 QR Code \u0e19\u0e35\u0e49\u0e44\u0e14\u0e49\u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e43\u0e2b\u0e21\u0e48\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07", false);
                                } else {
                                    showDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), false);
                                }
                            }
                        } else {
                            if (isFromQr) clearSelection();
                            showDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Any exception from showing the dialog is printed rather than thrown out
                        // of the callback.
                        dismissLoading();
                        try {
                            showDialog(ThemeManager.Companion.getNoticeText(), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Follows the same request pattern as queryPromotion, for the models of one brand: on success
     * it replaces models, empties promotions and clicks the model field to open its picker; a 403
     * error code hands refreshSession a ModelQueryRetry.
     */
    public final void queryModels(String vendorCode, String productTypeCode,
                                  String productCode, String productBrandCode) {
        showLoading();
        ApiService.DefaultImpls.getProductItem(ApiClient.Companion.getApiService(), vendorCode,
                productTypeCode, productCode, productBrandCode, ThemeManager.Companion.getAppNameValue(),
                null, 32, null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        if (response.isSuccessful()) {
                            try {
                                JsonWrapper jo1 = new JsonWrapper(response.body().string());
                                if (jo1.getInt("status", 0) == 1) {
                                    String decrypt = new Decryptor().decrypt(jo1.getString("data"));
                                    JsonWrapper jo2 = new JsonWrapper(decrypt);
                                    models.clear();
                                    // Promotions are emptied because they belong to a model from
                                    // the previous list.
                                    promotions.clear();
                                    JSONArray ja = jo2.getJSONArray("listProductItem", new JSONArray());
                                    for (int i = 0; i < ja.length(); i++) {
                                        ProductModel item = new ProductModel(new JsonWrapper(ja.getString(i)));
                                        models.add(item);
                                    }
                                    // When the response has models, the click re-enters the model
                                    // handler, which now finds models and shows the picker.
                                    if (!models.isEmpty()) findCachedViewById(ViewIds.editModel).callOnClick();
                                } else {
                                    if (jo1.getInt("error_code", 0) == 403) {
                                        refreshSession(new ModelQueryRetry(ILSelectProductActivity.this, vendorCode,
                                                productTypeCode, productCode, productBrandCode));
                                        // The return keeps the error dialog below from also
                                        // showing while the session refresh takes over.
                                        return;
                                    }
                                    showDialog(jo1.getString("friendly_msg_th", ""), false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse or decryption failures show the generic notice text; the
                                // form is left as it was.
                                showDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), false);
                            }
                        } else {
                            showDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                        try {
                            showDialog(ThemeManager.Companion.getNoticeText(), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Follows the same request pattern for the brands of one type: on success it replaces brands,
     * empties the model and promotion lists and clicks the brand field to open its picker; a 403
     * error code hands refreshSession a BrandQueryRetry.
     */
    public final void queryBrands(String vendorCode, String productTypeCode, String productCode) {
        showLoading();
        ApiService.DefaultImpls.getProductBrand(ApiClient.Companion.getApiService(), vendorCode,
                productTypeCode, productCode, ThemeManager.Companion.getAppNameValue(), null, 16, null)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        if (response.isSuccessful()) {
                            try {
                                JsonWrapper jo1 = new JsonWrapper(response.body().string());
                                if (jo1.getInt("status", 0) == 1) {
                                    String decrypt = new Decryptor().decrypt(jo1.getString("data"));
                                    JsonWrapper jo2 = new JsonWrapper(decrypt);
                                    // Models and promotions are emptied along with brands because
                                    // they depend on a brand from the previous list.
                                    brands.clear();
                                    models.clear();
                                    promotions.clear();
                                    JSONArray ja = jo2.getJSONArray("listProductBrand", new JSONArray());
                                    for (int i = 0; i < ja.length(); i++) {
                                        brands.add(new ProductBrand(new JsonWrapper(ja.getString(i))));
                                    }
                                    if (!brands.isEmpty()) findCachedViewById(ViewIds.editBrand).callOnClick();
                                } else {
                                    if (jo1.getInt("error_code", 0) == 403) {
                                        refreshSession(new BrandQueryRetry(ILSelectProductActivity.this, vendorCode,
                                                productTypeCode, productCode));
                                        // Returning here skips the error dialog while the retry
                                        // object waits to repeat the query.
                                        return;
                                    }
                                    showDialog(jo1.getString("friendly_msg_th", ""), false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), false);
                            }
                        } else {
                            showDialog(String.valueOf(ThemeManager.Companion.getNoticeText()), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                        try {
                            showDialog(ThemeManager.Companion.getNoticeText(), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Lists one promotion for each distinct interest rate of the selected model, in ascending rate
     * order, and sets each one's search title to the rate as text. It expects selectedModel to be
     * non-null, which the rate click handler checks. For example, rates 1.5, 0.0 and 1.5 sort to
     * 0.0, 1.5, 1.5 and yield two options titled "0%" and "1.50%".
     */
    public final ArrayList<ProductDetail> buildInterestRateOptions() {
        ArrayList<ProductDetail> items = new ArrayList<>();
        // Formats a rate with two decimals, so 1.5 becomes "1.50"; an exact zero gets "0%"
        // instead.
        DecimalFormat df = new DecimalFormat("0.00");
        List<ProductDetail> filtered = new ArrayList<>();
        for (ProductDetail promotion : promotions) {
            if (Objects.equals(promotion.getProductItemCode(), selectedModel.getProductItemCode())) {
                filtered.add(promotion);
            }
        }
        // sortedWith is stable, so among promotions with the same rate the first one in response
        // order is the one kept.
        for (ProductDetail item : CollectionsKt.sortedWith(filtered, new InterestRateComparator<>())) {
            List<ProductDetail> sameRate = new ArrayList<>();
            // Any option already holding this rate causes the current promotion to be skipped.
            for (ProductDetail existing : items) {
                if (existing.getInterestRate() == item.getInterestRate()) {
                    sameRate.add(existing);
                }
            }
            if (sameRate.isEmpty()) {
                item.setTitleForSearch(
                        item.getInterestRate() != 0.0 ? df.format(item.getInterestRate()) + "%" : "0%");
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Lists one promotion for each distinct total term among the allPromotions rows that match
     * both the selected model and the selected rate, ascending by term, each titled with its term.
     * For example, terms 12, 6 and 12 at the chosen rate give options "6" and "12".
     */
    public final ArrayList<ProductDetail> buildInstallmentOptions() {
        ArrayList<ProductDetail> items = new ArrayList<>();
        List<ProductDetail> filtered = new ArrayList<>();
        for (ProductDetail promotion : allPromotions) {
            if (Objects.equals(promotion.getProductItemCode(), selectedModel.getProductItemCode())
                    && promotion.getInterestRate() == selectedInterestRate) {
                filtered.add(promotion);
            }
        }
        for (ProductDetail item : CollectionsKt.sortedWith(filtered, new InstallmentComparator<>())) {
            List<ProductDetail> sameTerm = new ArrayList<>();
            for (ProductDetail existing : items) {
                if (existing.getTotalTerm() == item.getTotalTerm()) {
                    sameTerm.add(existing);
                }
            }
            if (sameTerm.isEmpty()) {
                // The title is the bare term count, such as "12", with no unit added.
                item.setTitleForSearch(String.valueOf(item.getTotalTerm()));
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Copies the selected promotion into the five fields. In queryPromotion it is reached only
     * after a match has been found, so the selection there is non-null.
     */
    public final void fillFormFromSelection() {
        // A null selection only shows the same fixed message used for unusable scans. Otherwise
        // the rate is written with Double's own formatting plus "%" (1.5 gives "1.5%", not the
        // picker's "1.50%") and the term is written as a plain integer.
        if (selectedPromotion == null) {
            showDialog("\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22 \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e43\u0e0a\u0e49 QR Code \u0e19\u0e35\u0e49\u0e44\u0e14\u0e49\u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e43\u0e2b\u0e21\u0e48\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07", false);
        } else {
            ((NormalEditTextView) findCachedViewById(ViewIds.editInterestRate)).setText(
                    (selectedPromotion != null ? Double.valueOf(selectedPromotion.getInterestRate()) : null) + "%");
            ((NormalEditTextView) findCachedViewById(ViewIds.editInstallment)).setText(
                    String.valueOf(selectedPromotion != null ? Integer.valueOf(selectedPromotion.getTotalTerm()) : null));
            // Each description is set inside its own try, so an exception on one field still lets
            // the remaining fields be filled.
            try {
                ((NormalEditTextView) findCachedViewById(ViewIds.editType)).setText(
                        selectedPromotion != null ? selectedPromotion.getProductCodeDesc() : null);
            } catch (Exception ignored) {}
            try {
                ((NormalEditTextView) findCachedViewById(ViewIds.editBrand)).setText(
                        selectedPromotion != null ? selectedPromotion.getProductBrandDesc() : null);
            } catch (Exception ignored) {}
            try {
                ((NormalEditTextView) findCachedViewById(ViewIds.editModel)).setText(
                        selectedPromotion != null ? selectedPromotion.getProductItemDesc() : null);
            } catch (Exception ignored) {}
        }
    }

    /**
     * These getters return the live lists and selections themselves, so changes made through them
     * change what the pickers show.
     */
    public final ArrayList<ProductBrand> getBrands() {
        return brands;
    }

    public final ArrayList<ProductDetail> getPromotions() {
        return promotions;
    }

    public final ArrayList<ProductDetail> getAllPromotions() {
        return allPromotions;
    }

    public final ArrayList<ProductModel> getModels() {
        return models;
    }

    public final ArrayList<ProductType> getTypes() {
        return types;
    }

    public final ProductBrand getSelectedBrand() {
        return selectedBrand;
    }

    public final ProductDetail getSelectedPromotion() {
        return selectedPromotion;
    }

    public final ProductModel getSelectedModel() {
        return selectedModel;
    }

    public final ProductType getSelectedType() {
        return selectedType;
    }

    /**
     * Unlike the picker handlers, the setters only store the value; they do not clear dependent
     * fields or lists, and setting -1.0 makes the installment field ignore clicks again.
     */
    public final void setSelectedInterestRate(double value) {
        selectedInterestRate = value;
    }

    public final void setSelectedBrand(ProductBrand value) {
        selectedBrand = value;
    }

    public final void setSelectedPromotion(ProductDetail value) {
        selectedPromotion = value;
    }

    public final void setSelectedModel(ProductModel value) {
        selectedModel = value;
    }

    public final void setSelectedType(ProductType value) {
        selectedType = value;
    }

    /**
     * Returns the view for id from viewCache, or looks it up with findViewById and caches it when
     * found. A missing view returns null and is not cached, so each later call searches again.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }
}
