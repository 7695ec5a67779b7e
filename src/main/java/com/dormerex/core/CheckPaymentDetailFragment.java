/*
 * Shows one payment contract's details, handed in through the "data" argument, and links to two
 * payment screens. newInstance stores the contract under "data", onCreate reads it back into
 * paymentData, and onViewCreated first wires the click listeners and then fills the labels. Views
 * are found through a cache that onDestroyView empties. Both payment buttons forward paymentData
 * under "obj", which is null when the argument was missing or unreadable.
 */
package com.dormerex.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.BillPaymentActivity;
import com.dormerex.android.umay.activitys.SelectPaymentDetailActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CheckPaymentDetailFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so the tag is shared by every instance; the companion's getTAG returns it.
     */
    public static String tag = "cpd";
    /**
     * Null until onCreate reads a parcelable argument; while null, showPaymentData changes
     * nothing.
     */
    public CheckPaymentDao paymentData;
    /**
     * Maps a view id to the view found under the current root; only non-null lookups are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final String getTagName() {
        return tag;
    }

    /**
     * Returns the layout resource inflated by onCreateView.
     */
    public final int getLoadingDialog() {
        return R.layout.activity_check_payment_detail;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false for attach lets the fragment manager add the view to the container itself.
        return inflater.inflate(getLoadingDialog(), viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Listeners go on before any data is shown, and both steps rely on getView() already
        // returning the inflated root.
        resetSession();
        showPaymentData();
    }

    public final void showPaymentData() {
        // Amounts and dates further down are concatenated as returned, with fixed Thai labels and
        // suffixes and no number formatting.
        if (this.paymentData != null) {
            // Contracts shorter than four characters after trimming skip the title switch and keep
            // whatever the layout defines for title and bar.
            if (StringsKt.trim(this.paymentData.getContractNumber()).toString().length() >= 4) {
                // Example: " 3967001234 " trims to "3967001234" and yields "3967", which takes the
                // blue branch; "5440" or any unknown prefix falls to the default branch.
                String substring = StringsKt.trim(this.paymentData.getContractNumber()).toString().substring(0, 4);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                // the contract number prefix picks the title and colour of the header bar
                switch (substring) {
                    case "3966":
                    case "3967":
                    case "3968":
                    case "3969":
                        ((NormalTextView) getViewById(ViewIds.textTitle)).setText("สัญญาเงินสด");
                        ((NormalTextView) getViewById(ViewIds.textTitlePay)).setText("ยอดชำระขั้นต่ำ:");
                        ((LinearLayout) getViewById(ViewIds.llBgTitle)).setBackgroundResource(R.drawable.bg_bar_blue);
                        break;
                    // These three prefixes are listed but take the same path as default.
                    case "4721":
                    case "4722":
                    case "5440":
                    default:
                        ((NormalTextView) getViewById(ViewIds.textTitle)).setText("สัญญาผ่อนสินค้า");
                        ((NormalTextView) getViewById(ViewIds.textTitlePay)).setText("ยอดชำระขั้นต่ำ:");
                        ((LinearLayout) getViewById(ViewIds.llBgTitle)).setBackgroundResource(R.drawable.bg_bar_pink);
                        break;
                }
            }
            ((NormalTextView) getViewById(ViewIds.textCashNumber)).setText(this.paymentData.getContractNumber());
            ((NormalTextView) getViewById(ViewIds.textRemark)).setText("*หมายเหตุ: " + this.paymentData.getRemarkMessage());
            SpannableString spannableString = new SpannableString(((NormalTextView) getViewById(ViewIds.textRemark)).getText());
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the range 0 to 10 covers only the start of the
            // fixed prefix set just above, which is longer than 10 characters, so it stays in
            // bounds and the remark text itself keeps its normal colour.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#e70286")), 0, 10, 33);
            ((NormalTextView) getViewById(ViewIds.textRemark)).setText(spannableString, TextView.BufferType.SPANNABLE);
            ((NormalTextView) getViewById(ViewIds.textExp)).setText(this.paymentData.getDueDate());
            ((NormalTextView) getViewById(ViewIds.textPay)).setText(this.paymentData.getDueAmount() + " บาท");
            ((NormalTextView) getViewById(ViewIds.textClearAccount)).setText(this.paymentData.getClosingAmount() + " บาท");
            ((NormalTextView) getViewById(ViewIds.textReceivedDate)).setText("ข้อมูล ณ วันที่ " + this.paymentData.getAsOfDate() + " เวลา " + this.paymentData.getAsOfTime());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * Dropping cached views stops a later lookup from returning views from a previous view
     * hierarchy. onDestroyView calls this after super.onDestroyView().
     */
    public void clearViews() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view, otherwise looks it up under getView() and caches it. Returns null, with
     * nothing cached, when getView() is null or the id is not found.
     */
    public View getViewById(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = null;
        View view2 = map.get(Integer.valueOf(id));
        // A cache miss is the only case that touches the view tree.
        if (view2 == null) {
            View b0 = getView();
            if (b0 != null) {
                view2 = b0.findViewById(id);
            } else {
                view2 = null;
            }
            if (view2 != null) {
                map.put(Integer.valueOf(id), view2);
                view = view2;
            }
        } else {
            view = view2;
        }
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments paymentData stays null.
        if (getArguments() != null) {
            try {
                Bundle u2 = getArguments();
                Intrinsics.checkNotNull(u2);
                // Reads the same "data" key that Companion.newInstance writes.
                this.paymentData = (CheckPaymentDao) u2.getParcelable("data");
            } catch (Exception e) {
                // unreadable arguments leave the payment data unset
            }
        }
    }

    /**
     * Each of these ids must exist in the inflated layout: a missing one yields null from
     * getViewById and the call on it throws.
     */
    public final void resetSession() {
        ((Button) getViewById(ViewIds.buttonBack)).setOnClickListener(view -> onBackClick(this, view));
        ((FrameLayout) getViewById(ViewIds.flPaymentCode)).setOnClickListener(view -> onPaymentCodeClick(this, view));
        ((FrameLayout) getViewById(ViewIds.flPaymentApp)).setOnClickListener(view -> onPaymentAppClick(this, view));
    }

    public static final void onBackClick(CheckPaymentDetailFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Throws if getActivity() returns null instead of silently ignoring the click.
        Activity activity = this$0.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.finish();
    }

    public static final void onPaymentCodeClick(CheckPaymentDetailFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Starts BillPaymentActivity from the fragment itself, so no result is requested.
        Intent intent = new Intent(this$0.getActivity(), BillPaymentActivity.class);
        intent.putExtra("obj", this$0.paymentData);
        this$0.startActivity(intent);
    }

    public static final void onPaymentAppClick(CheckPaymentDetailFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0.getActivity(), SelectPaymentDetailActivity.class);
        intent.putExtra("obj", this$0.paymentData);
        // Requesting through the activity with code 111 sends the result to the host activity's
        // onActivityResult rather than this fragment's.
        ComponentActivity activity = this$0.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.startActivityForResult(intent, 111);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public Companion() {
        }

        public final String getTAG() {
            return CheckPaymentDetailFragment.getTagName();
        }

        /**
         * Rejects a null contract and stores it under "data" for onCreate to read.
         */
        public final CheckPaymentDetailFragment newInstance(CheckPaymentDao data) {
            Intrinsics.checkNotNullParameter(data, "data");
            CheckPaymentDetailFragment checkPaymentDetailFragment = new CheckPaymentDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", data);
            checkPaymentDetailFragment.setArguments(bundle);
            return checkPaymentDetailFragment;
        }
    }
}
