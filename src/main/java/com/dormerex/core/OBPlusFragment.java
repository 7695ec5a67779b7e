/*
 * Shows a credit-limit screen built from static state: creditOld is formatted into a string
 * resource, creditNew into a grouped decimal, and the card number from ThemeManager's session is
 * shown whole or masked. The companion's setters must run before onViewCreated, since the values
 * are read only then and are shared by every instance. The edit and confirm buttons send both
 * values as "rclNew" and "rclOld" to their activities with request code 111, through the host
 * activity.
 */
package com.dormerex.core;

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
import android.widget.TextView;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.OBPlusConfirmActivity;
import com.dormerex.android.umay.activitys.OBPlusEditActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class OBPlusFragment extends ScreenFragment {
    /**
     * Static and public; defaults to 0.0 until a setter runs.
     */
    public static double creditNew;
    public static final Companion Companion = new Companion(null);
    /** The companion under the name the host activity (OBPlusActivity) uses. */
    public static final Companion companion = Companion;
    public static String tag = "obf";
    /**
     * Kept as text and passed to String.format as is, with no parsing.
     */
    public static String creditOld = "0.00";
    /**
     * Maps view ids to views found under the current root; emptied by clearViews when the view is
     * destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final void setCreditNew(double d) {
        creditNew = d;
    }

    public static final void setCreditOld(String str) {
        creditOld = str;
    }

    public static final String getTagName() {
        return tag;
    }

    public final int getLayoutId() {
        return R.layout.activity_ob_plus;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(getLayoutId(), viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Listeners and the card number are set before the credit labels; all lookups rely on
        // getView() already returning the inflated root.
        setupClickListeners();
        NormalTextView normalTextView = (NormalTextView) getViewById(ViewIds.textCredit);
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String Z = getString(R.string.text_credit_ob);
        Intrinsics.checkNotNullExpressionValue(Z, "getString(R.string.text_credit_ob)");
        // The one-element array fills the format arguments of text_credit_ob with creditOld alone.
        String format = String.format(Z, Arrays.copyOf(new Object[]{creditOld}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        normalTextView.setText(format);
        NormalTextView normalTextView2 = (NormalTextView) getViewById(ViewIds.textCreditAvailable);
        // Groups thousands and forces two decimals: 15000 prints as "15,000.00", and 0.5 prints as
        // ".50" because the pattern has no required integer digit.
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###.00");
        normalTextView2.setText(decimalFormat.format(creditNew) + " บาท");
    }

    @Override // com.dormerex.core.ScreenFragment
    public void clearViews() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view, or searches getView() and caches a non-null hit; yields null
     * without caching when there is no view or no match.
     */
    public View getViewById(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = null;
        View view2 = map.get(Integer.valueOf(id));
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
        getArguments();
    }

    public final void setupClickListeners() {
        ((Button) getViewById(ViewIds.buttonBack)).setOnClickListener(view -> onBackClick(this, view));
        ((FrameLayout) getViewById(ViewIds.flEdit)).setOnClickListener(view -> onEditClick(this, view));
        ((FrameLayout) getViewById(ViewIds.flConfirm)).setOnClickListener(view -> onConfirmClick(this, view));
        // The card number is shown only when the session handler is set; otherwise the layout's
        // own text stays.
        ThemeManager themeManager = ThemeManager.instance;
        if (themeManager.getSessionHandler() != null) {
            // Fewer than four groups or an empty fourth group throw inside this try, and the raw
            // card number is then shown unchanged.
            try {
                EsbUserDao esbUserDao = themeManager.getSessionHandler();
                Intrinsics.checkNotNull(esbUserDao);
                // Split on "-" without limit: "1234-5678-9012-3456" gives four groups, and any
                // groups after the fourth are ignored below.
                List parts = StringsKt.split(esbUserDao.getCardNumber(), new String[]{"-"}, false, 0);
                // A retry count of exactly 1 shows all four groups; any other count masks the
                // middle.
                if (themeManager.getRetryCount() == 1) {
                    NormalTextView normalTextView = (NormalTextView) getViewById(ViewIds.textCardNumber);
                    normalTextView.setText(((String) parts.get(0)) + '-' + ((String) parts.get(1)) + '-' + ((String) parts.get(2)) + '-' + ((String) parts.get(3)));
                } else {
                    NormalTextView normalTextView2 = (NormalTextView) getViewById(ViewIds.textCardNumber);
                    // Drops the first character of the fourth group, so "3456" leaves "456" and
                    // the result reads "1234-XXXX-XXXX-X456".
                    String substring = ((String) parts.get(3)).substring(1);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                    normalTextView2.setText(((String) parts.get(0)) + "-XXXX-XXXX-X" + substring);
                }
            } catch (Exception e) {
                ((NormalTextView) getViewById(ViewIds.textCardNumber)).setText(ThemeManager.instance.getSessionHandler().getCardNumber());
            }
        }
        // The layout's remark text must hold at least 12 characters, since setSpan throws for a
        // range past the end; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        SpannableString spannableString = new SpannableString(((NormalTextView) getViewById(ViewIds.textRemark)).getText());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#e70286")), 0, 12, 33);
        ((NormalTextView) getViewById(ViewIds.textRemark)).setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    public static final void onBackClick(OBPlusFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // requireActivity throws IllegalStateException if the fragment is detached.
        this$0.requireActivity().finish();
    }

    public static final void onEditClick(OBPlusFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0.getActivity(), OBPlusEditActivity.class);
        // creditOld travels as a String and creditNew as a double.
        intent.putExtra("rclNew", creditNew);
        intent.putExtra("rclOld", creditOld);
        // Started through the activity, so the result reaches the host activity's
        // onActivityResult.
        this$0.requireActivity().startActivityForResult(intent, 111);
    }

    public static final void onConfirmClick(OBPlusFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Uses the same extras and request code 111 as the edit button.
        Intent intent = new Intent(this$0.getActivity(), OBPlusConfirmActivity.class);
        intent.putExtra("rclNew", creditNew);
        intent.putExtra("rclOld", creditOld);
        this$0.requireActivity().startActivityForResult(intent, 111);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public Companion() {
        }

        public final void setCreditOld(String value) {
            // Rejects null before writing the shared static.
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            OBPlusFragment.setCreditOld(value);
        }

        public final void setCreditNew(double value) {
            OBPlusFragment.setCreditNew(value);
        }

        public final String getTAG() {
            return OBPlusFragment.getTagName();
        }

        public final String getTag() {
            return getTAG();
        }

        public final OBPlusFragment newInstance() {
            OBPlusFragment oBPlusFragment = new OBPlusFragment();
            // Arguments are an empty Bundle; the screen takes its data from the static fields
            // instead.
            oBPlusFragment.setArguments(new Bundle());
            return oBPlusFragment;
        }
    }
}
