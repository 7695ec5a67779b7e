/*
 * Shows a summary of the chosen vendor and product before an installment-loan contract is made,
 * then hands off to TermILActivity. setupViews reads the ProductDetail extra, wires the buttons,
 * fills the labels through bindProductInfo and opens a notice dialog. A RESULT_OK returned from
 * TermILActivity under request code 111 closes this screen with RESULT_OK as well, passing the
 * outcome up to its own caller.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dormerex.android.umay.R;
import com.dormerex.core.ProductDetail;
import com.dormerex.core.VendorDetail;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * สรุปข้อมูลก่อนทำสัญญา IL
 */
public final class ILConfirmPaymentActivity extends BaseActivity {

    /**
     * Null when the "product" extra is missing or is not a ProductDetail; bindProductInfo then
     * leaves the product labels as laid out.
     */
    public ProductDetail product;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_il_summary;
    }

    @Override
    public void setupViews() {
        try {
            product = (ProductDetail) getIntent().getParcelableExtra("product");
        } catch (Exception e) { /* ignore */ }

        ((Button) findViewCached(R.id.buttonBack)).setOnClickListener(v -> finish());
        ((FrameLayout) findViewCached(R.id.flConfirm)).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TermILActivity.class);
            intent.putExtra("isILCredit", true);
            // Request code 111 must match the check in onActivityResult.
            startActivityForResult(intent, 111);
        });

        bindProductInfo();

        // Shown each time setupViews runs, before the user can confirm.
        showDialog("กรุณาติดต่อเจ้าหน้าที่ร้านค้า เพื่อตรวจสอบรายละเอียดสินค้าก่อนกดยืนยัน", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves this screen open.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Same caching lookup as in ILConfirmContractActivity: only views that are found get stored.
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

    public final void bindProductInfo() {
        // The vendor comes from ILSelectVendorActivity's companion, not from this intent. When it
        // is null, the shop and branch labels stay unchanged.
        VendorDetail vendor = ILSelectVendorActivity.Companion.getVendorDetail();
        if (vendor != null) {
            ((NormalTextView) findViewCached(R.id.textShop)).setText(vendor.getVendorName());
            ((NormalTextView) findViewCached(R.id.textBranch)).setText(vendor.getVendorBranch());
        }

        // f gives a plain two-decimal rate, so 1.5 becomes "1.50%". formater adds thousands
        // separators, so 12345.6 becomes "12,345.60".
        final DecimalFormat f = new DecimalFormat("0.00");
        final DecimalFormat formater = new DecimalFormat("###,###,###,##0.00");

        if (product != null) {
            ((NormalTextView) findViewCached(R.id.textProduct)).setText(product.getProductCode());
            ((NormalTextView) findViewCached(R.id.textBrand)).setText(product.getProductBrandDesc());
            ((NormalTextView) findViewCached(R.id.textType)).setText(product.getProductName());
            ((NormalTextView) findViewCached(R.id.textInterestRate)).setText(f.format(product.getInterestRate()) + "%");
            ((NormalTextView) findViewCached(R.id.textInstallment)).setText(product.getTotalTerm() + " เดือน");
            ((NormalTextView) findViewCached(R.id.textTotalPrice)).setText(formater.format(product.getProductPrice()) + " บาท");
            ((NormalTextView) findViewCached(R.id.textDownPayment)).setText(formater.format(product.getDownPayment()) + " บาท");
            ((NormalTextView) findViewCached(R.id.textLoanRequest)).setText(formater.format(product.getLoanRequest()) + " บาท");
        }
    }
}
