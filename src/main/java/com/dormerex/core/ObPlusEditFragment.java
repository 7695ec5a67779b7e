/*
 * Shows a screen for changing a credit limit, reading the approved new limit and the old limit
 * text from the fragment's arguments in onCreate. onViewCreated then wires the buttons and fills
 * the text views from those fields and from the ThemeManager session. Views are found through a
 * cache that is emptied when the view is destroyed. The next button checks the typed amount and
 * then either opens OBPlusConfirmActivity for a result or shows an error dialog.
 */
package com.dormerex.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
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
import com.dormerex.android.umay.views.NormalEditTextView;
import com.dormerex.android.umay.views.NormalTextView;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Use {@link Factory#newInstance} to create an instance of this fragment.
 */
public final class ObPlusEditFragment extends ScreenFragment {
    /**
     * Approved new limit from the rclNew argument; stays 0.0 when there are no arguments.
     */
    public double creditLimit = 0.0;
    /**
     * Old limit text, which may contain comma grouping that onNextClick strips.
     */
    public String oldCredit = "0";
    public Map<Integer, View> viewCache;
    public static final Factory factory = new Factory(null);
    public static String fragmentTag = "obpef";

    public ObPlusEditFragment() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        this.bindViews();
        // The remark text must be at least nine characters long or setSpan throws; only those
        // first nine characters are recolored.
        SpannableString v = new SpannableString(((NormalTextView)findViewCached(ViewIds.textRemark)).getText());
        v.setSpan(new ForegroundColorSpan(Color.parseColor("#e70286")),0,9,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((NormalTextView)findViewCached(ViewIds.textRemark)).setText(v, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    /**
     * Returns the cached view, or searches the root view and caches a hit. Returns null without
     * caching when the root view does not exist yet or has no such id, so callers that cast and
     * use the result need the view to exist.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = viewCache;
        View viewCached = (View) cache.get(id);
        if (viewCached == null) {
            View view = this.getView();
            if (view == null) return null;
            viewCached = view.findViewById(id);
            if (viewCached != null) cache.put(id, viewCached);
            else return null;
        }
        return viewCached;
    }

    public final int getLayoutId() {
        return R.layout.activity_ob_plus_edit;
    }

    /**
     * The available limit is formatted with grouping and two decimals, so 15000 shows as 15,000.00
     * before the fixed suffix.
     */
    public final void bindViews() {
        ((Button)findViewCached(ViewIds.buttonBack)).setOnClickListener(it -> onBackClick(this,it));
        ((FrameLayout)findViewCached(ViewIds.flNext)).setOnClickListener(it -> onNextClick(this,it));

        // The card number is split on hyphens. When getRetryCount() is 1 all four groups show;
        // otherwise 1111-2222-3333-4444 becomes 1111-XXXX-XXXX-X444. Fewer than four groups makes
        // the code throw, and the catch then shows the unsplit number.
        if(ThemeManager.INSTANCE.getSessionHandler() != null) {
            try {
                ThemeManager sp = ThemeManager.INSTANCE;
                EsbUserDao user = sp.getSessionHandler();
                Intrinsics.checkNotNull(user);
                List<String> uf = StringsKt.split(user.getCardNumber(), new String[]{"-"}, false, 0);
                if(sp.getRetryCount() == 1) {
                    ((NormalTextView) findViewCached(ViewIds.textCardNumber)).setText(uf.get(0) + '-' + uf.get(1) + '-' + uf.get(2) + '-' + uf.get(3));
                } else {
                    ((NormalTextView) findViewCached(ViewIds.textCardNumber)).setText(uf.get(0) + "-XXXX-XXXX-X" + uf.get(3).substring(1));
                }
            } catch (Exception e) {
                ((NormalTextView) findViewCached(ViewIds.textCardNumber)).setText(ThemeManager.INSTANCE.getSessionHandler().getCardNumber());
            }
        }

        ((NormalTextView)findViewCached(ViewIds.textCredit)).setText(String.format(getString(R.string.text_credit_ob), oldCredit));
        ((NormalTextView)findViewCached(ViewIds.textCreditAvailable)).setText(new DecimalFormat("###,###,###,###.00").format(creditLimit) + " บาท");

        // Prefills the input with the limit truncated to a whole number, so 15000.75 shows as
        // 15000.
        try {
            ((NormalEditTextView) findViewCached(ViewIds.editCash)).setText(String.valueOf((int) creditLimit));
        } catch (Exception e) {
            try {
                ((NormalEditTextView) findViewCached(ViewIds.editCash)).setText(String.valueOf(creditLimit));
            } catch (Exception e2) {

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rclOld must be present whenever arguments exist, or checkNotNull throws; a missing
        // rclNew reads as 0.0.
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            Intrinsics.checkNotNull(arguments);
            this.creditLimit = arguments.getDouble("rclNew");
            arguments = this.getArguments();
            Intrinsics.checkNotNull(arguments);
            String rclOld = arguments.getString("rclOld");
            Intrinsics.checkNotNull(rclOld);
            oldCredit = rclOld;
        }
    }

    /**
     * Finishing the host activity closes this screen along with it.
     */
    public static void onBackClick(ObPlusEditFragment instance, View view) {
        Intrinsics.checkNotNullParameter(instance, "this$0");
        Activity activity = instance.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.finish();
    }

    public static void onNextClick(ObPlusEditFragment instance, View view) {
        // This range message is also the one shown when parsing fails in the catch below.
        String errorMsg = "วงเงินที่ระบุต้องไม่มากกว่าหรือไม่น้อยกว่าวงเงินที่ท่านได้รับการอนุมัติ";
        Intrinsics.checkNotNullParameter(instance, "this$0");

        String ifvc = ((NormalEditTextView) instance.findViewCached(ViewIds.editCash)).getText().toString();
        // Blank or whitespace-only input gets its own dialog and is not parsed.
        if (StringsKt.trim(ifvc).toString().length() == 0) {

            errorMsg = "กรุณาระบุวงเงินที่ต้องการปรับ";

            instance.showFinishingDialog(errorMsg,false);
        } else {

            try {
                // Input that is not a plain int, such as 1,000 or 100.5, throws and reaches the
                // catch with the range message.
                int icvc = Integer.parseInt(((NormalEditTextView) instance.findViewCached(ViewIds.editCash)).getText().toString());
                int ihv = (int) instance.creditLimit;
                // Commas are removed and the result is truncated, so "5,000.50" gives 5000.
                int va = (int) Double.parseDouble(StringsKt.replace(instance.oldCredit, ",", "", false));

                // The amount must be a whole multiple of 100
                if (icvc % 10 == 0 && ((icvc / 10) % 10) == 0) {
                    // Accepts only amounts strictly above the old limit and at most the new one.
                    // With va 5000 and ihv 20000, amounts from 5100 through 20000 pass, while 5000
                    // and 20100 fail.
                    if (!(va + 1 > icvc || icvc > ihv)) {
                        // The result comes back to the host activity under request code 111.
                        Intent intent = new Intent(instance.getActivity(), OBPlusConfirmActivity.class)
                                .putExtra("rclNew", (double) icvc)
                                .putExtra("rclOld", instance.oldCredit);
                        Activity activity = instance.getActivity();
                        Intrinsics.checkNotNull(activity);
                        activity.startActivityForResult(intent, 111);
                    } else {
                        errorMsg = "วงเงินที่ระบุต้องไม่มากกว่าหรือไม่น้อยกว่าวงเงินที่ท่านได้รับการอนุมัติ";
                        instance.showFinishingDialog(errorMsg,false);
                    }
                } else {
                    // Amounts with a nonzero tens or units digit, such as 2550, get this separate
                    // message.
                    instance.showFinishingDialog("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e23\u0e30\u0e1a\u0e38\u0e27\u0e07\u0e40\u0e07\u0e34\u0e19\u0e17\u0e35\u0e48\u0e21\u0e35\u0e2b\u0e25\u0e31\u0e01\u0e2a\u0e34\u0e1a\u0e2b\u0e23\u0e37\u0e2d\u0e2b\u0e25\u0e31\u0e01\u0e2b\u0e19\u0e48\u0e27\u0e22\u0e44\u0e14\u0e49", false);
                }
            } catch (Exception e) {
                instance.showFinishingDialog(errorMsg,false);
            }
        }
    }

    public static final String getFragmentTag() {
        return fragmentTag;
    }

    public static final class Factory {
        public Factory() {
        }


        public final String getTag() {
            return getFragmentTag();
        }


        /**
         * Stores both limits under the keys that onCreate reads back.
         */
        public final ObPlusEditFragment newInstance(double rclNew,
                                                    String rclOld) {

            Intrinsics.checkNotNullParameter(rclOld, "rclOld");
            ObPlusEditFragment fragment = new ObPlusEditFragment();
            Bundle args = new Bundle();
            args.putDouble("rclNew", rclNew);
            args.putString("rclOld", rclOld);
            fragment.setArguments(args);

            return fragment;
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
