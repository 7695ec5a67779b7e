/*
 * Shows a confirmation screen for a credit limit change and submits it. The new amount (a double)
 * and the old balance (a string) are put in the arguments bundle by the companion's newInstance
 * and read back in onCreate. After the view is created, bindViews fills in the card number and the
 * formatted amount. The confirm button calls submitTopUp. On a status of 1 it decrypts the
 * returned data, stores the new and old values, opens the success screen with them and finishes
 * the host activity. Error code 403 refreshes the token and submits again; any other failure shows
 * a dialog.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.HomeActivity;
import com.dormerex.android.umay.activitys.OBPlusSuccessActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CreditConfirmFragment extends ScreenFragment {

    
    /**
     * Set to "obcf" by the static initializer and returned through the companion's getTag.
     */
    public static String TAG;
    /**
     * Starts as the argument value and is replaced by the server's rclNew on success. It is the
     * amount sent in the request and passed to the success screen.
     */
    public double creditAmount;
    
    /**
     * Defaults to "0" and is replaced by the rclOld argument. On success it is replaced again by
     * the server value, regrouped with commas when that value parses as a number.
     */
    public String oldBalance = "0";
    
    public final static Companion COMPANION = new Companion((DefaultConstructorMarker)null);
    /**
     * Holds views by id. findViewCached fills it lazily, and clearViews empties it when the view
     * hierarchy is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public final int getLayoutId() {
        return R.layout.activity_ob_plus_confirm;
    }

    @Override
    public View onCreateView(LayoutInflater initializeContext, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(initializeContext, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return initializeContext.inflate(this.getLayoutId(), container, false);
    }

    /**
     * Both click handlers go through static helpers that receive the fragment. The card number
     * section runs only while the session has a user.
     */
    public final void bindViews() {
        final CreditConfirmFragment thisRef = this;
        ((Button)this.findViewCached(ViewIds.buttonBack)).setOnClickListener((view) -> {
            onBackClicked(thisRef, view);
        });
        ((FrameLayout)this.findViewCached(ViewIds.flConfirm))
                .setOnClickListener((view) -> {
            onConfirmClicked(thisRef, view);
        });
        ThemeManager themeManager = ThemeManager.instance;
        if (themeManager.getSessionHandler() != null) {
            try {
                EsbUserDao user = themeManager.getSessionHandler();
                Intrinsics.checkNotNull(user);
                // The card number must split into at least four parts on "-". Fewer parts throw an
                // index exception, and the catch below then shows the number unsplit. Example:
                // "1234-5678-9012-3456" with a retry count other than 1 shows
                // "1234-XXXX-XXXX-X456", because substring(1) drops the first digit of the last
                // group.
                List parts = StringsKt.split(user.getCardNumber(), new String[]{"-"}, false, 0);
                // Show the full card number, or mask its middle digits
                if (themeManager.getRetryCount() == 1) {
                    ((NormalTextView)this.findViewCached(ViewIds.textCardNumber)).setText((CharSequence)((String)parts.get(0) + '-' + (String)parts.get(1) + '-' + (String)parts.get(2) + '-' + (String)parts.get(3)));
                } else {
                    String firstPart = (String)parts.get(0);
                    String lastDigits = ((String)parts.get(3)).substring(1);
                    Intrinsics.checkNotNullExpressionValue(lastDigits, "this as java.lang.String).substring(startIndex)");
                    ((NormalTextView)this.findViewCached(ViewIds.textCardNumber))
                            .setText(firstPart + "-XXXX-XXXX-X" + lastDigits);
                }
            } catch (Exception exception) {

                // Fallback for any failure while splitting or masking: the stored card number is
                // shown as it is.
                NormalTextView normalTextView = (NormalTextView)this.findViewCached(ViewIds.textCardNumber);
                EsbUserDao user = ThemeManager.instance.getSessionHandler();
                Intrinsics.checkNotNull(user);
                normalTextView.setText(user.getCardNumber());
            }
        }

        ((NormalTextView)this.findViewCached(ViewIds.textCreditAvailable)).setText(new DecimalFormat("###,###,###,###.00").format(this.creditAmount) + " บาท");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops views of the destroyed hierarchy from being handed out after
        // the view is created again.
        this.clearViews();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // bindViews runs here because findViewCached needs getView() to return the new root.
        this.bindViews();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view, or looks the id up under the current root. A miss (no root yet or
     * an unknown id) returns null and is not cached, so a later call tries again.
     */
    public View findViewCached(int initializeContext) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(initializeContext);
        if (view == null) {
            View root = getView();
            if (root == null
                    || (view = root.findViewById(initializeContext)) == null) {
                view = null;
            } else {
                cache.put(initializeContext, view);
            }
        }

        return view;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: an amount of 0 and a balance of "0".
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            Intrinsics.checkNotNull(arguments);
            // getDouble gives 0.0 when the key is absent. A missing rclOld, by contrast, fails the
            // non-null check below.
            this.creditAmount = arguments.getDouble("rclNew");
            arguments = this.getArguments();
            Intrinsics.checkNotNull(arguments);

            Bundle bundle = arguments;
            String rclOld = bundle.getString("rclOld");
            Intrinsics.checkNotNull(rclOld);
            this.oldBalance = rclOld;
        }
    }

    /**
     * Lets the token refresh callback submit the same request again.
     */
    public static final void retryPayment(CreditConfirmFragment fragment) {
        fragment.submitTopUp();
    }

    public static final void onBackClicked(CreditConfirmFragment thisRef, View it) {
        Intrinsics.checkNotNullParameter(thisRef, "this$0");
        Activity activity = thisRef.getActivity();
        Intrinsics.checkNotNull(activity);
        // Going back finishes the whole host activity, not just this fragment.
        activity.finish();
    }

    public static final void onConfirmClicked(CreditConfirmFragment thisRef, View it) {
        Intrinsics.checkNotNullParameter(thisRef, "this$0");

        thisRef.submitTopUp();
    }

    /**
     * A loading indicator is shown first, and both callbacks dismiss it before handling the
     * outcome.
     */
    public final void submitTopUp() {
        this.showLoading();
        ApiService.DefaultImpls.confirmOBPlus(ApiClient2.Companion.getApiService(), this.creditAmount, ThemeManager.instance.getAppNameValue(), (String)null, 4, (Object)null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                CreditConfirmFragment.this.dismissLoading();
                String bodyText;
                // A non-2xx HTTP response shows the generic notice text.
                if (response.isSuccessful()) {
                    try {
                        JsonWrapper data;
                        ResponseBody bnd = response.body();
                        if (bnd != null) {
                            // The body can be read only once. A null body fails the check below
                            // and ends in the catch.
                            bodyText = bnd.string();
                        } else {
                            bodyText = null;
                        }

                        Intrinsics.checkNotNull(bodyText);
                        data = new JsonWrapper(bodyText);

                        // A missing status counts as 0, so it is treated as a failure.
                        if (data.getIntSafe("status", 0) == 1) {
                            // Flags the home screen to refresh after a successful change.
                            HomeActivity.companion.setNeedsRefresh(true);
                            // The data field holds encrypted text. Its decrypted form is parsed as
                            // JSON for rclNew and rclOld.
                            String decrypted = new Decryptor().decrypt(data.getString("data"));
                            JSONObject result = new JsonWrapper(decrypted);

                            CreditConfirmFragment fragment = CreditConfirmFragment.this;
                            double rclNew = result.getDouble("rclNew");
                            CreditConfirmFragment.setCreditAmount(fragment, rclNew);
                            CreditConfirmFragment fragment0 = CreditConfirmFragment.this;
                            String rclOld = result.getString("rclOld");
                            Intrinsics.checkNotNullExpressionValue(rclOld, "data.getString(\"rclOld\")");
                            CreditConfirmFragment.setOldBalance(fragment0, rclOld);
                            try {
                                // Commas are stripped before parsing and added back by the
                                // pattern. "1,234.5" becomes 1234.5, then "1,234.50". A value
                                // below 1 loses its leading zero: 0.5 becomes ".50".
                                double rclOldDouble =  Double.parseDouble(StringsKt.replace(oldBalance,",","",false));
                                CreditConfirmFragment fragment0b = CreditConfirmFragment.this;
                                String decimalFormat = new DecimalFormat("###,###,###,###.00").format(rclOldDouble);

                                Intrinsics.checkNotNullExpressionValue(decimalFormat, "DecimalFormat(\"###,###,#\u202600\").format(rclOldDouble)");
                                CreditConfirmFragment.setOldBalance(fragment0b, decimalFormat);
                            }catch (Exception ex){
                                // do nothing bcz it is already string assgined value
                            }

                            // The stored values are passed on. The host activity reports RESULT_OK
                            // and finishes, so the user lands on the success screen.
                            Intent intent = new Intent(CreditConfirmFragment.this.getActivity(),
                                    OBPlusSuccessActivity.class);
                            intent.putExtra("rclNew", CreditConfirmFragment.getCreditAmount(CreditConfirmFragment.this));
                            intent.putExtra("rclOld", CreditConfirmFragment.getOldBalance(CreditConfirmFragment.this));

                            CreditConfirmFragment.this.startActivity(intent);
                            Activity activity = CreditConfirmFragment.this.getActivity();
                            Intrinsics.checkNotNull(activity);
                            activity.setResult(Activity.RESULT_OK);
                            Activity activity1 = CreditConfirmFragment.this.getActivity();
                            Intrinsics.checkNotNull(activity1);
                            activity1.finish();
                        } else {
                            // Error 403: refresh the token, then submit again
                            if (data.getIntSafe("error_code", 0) == 403) {

                                final CreditConfirmFragment fragment = CreditConfirmFragment.this;
                                // Only hide() resubmits; show() is left empty. The retry therefore
                                // runs when the refresh calls hide on this object.
                                CreditConfirmFragment.this.refreshToken(new Toggleable() {
                                    @Override
                                    public void show() {

                                    }

                                    @Override
                                    public void hide() {
                                        retryPayment(fragment);
                                    }
                                });
                             } else {
                                // Other errors show the server's Thai message, or an empty string
                                // when the field is absent.
                                String message = data.getStringSafe("friendly_msg_th", "");
                                CreditConfirmFragment.this.showFinishingDialog(message, true);
                            }
                        }
                    } catch (Exception exception) {

                        // A malformed or undecryptable body is printed and the generic notice text
                        // is shown; the loading indicator is already gone.
                        exception.printStackTrace();
                        CreditConfirmFragment.this.showFinishingDialog( String.valueOf(ThemeManager.instance.getNoticeText()), true);
                    }
                } else {
                    CreditConfirmFragment.this.showFinishingDialog( String.valueOf(ThemeManager.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // A network failure also dismisses loading first. If showing the notice dialog
                // throws, the exception is only printed.
                CreditConfirmFragment.this.dismissLoading();
                try {
                    CreditConfirmFragment.this.showFinishingDialog(ThemeManager.instance.getNoticeText(), true);
                } catch (Exception exception) {

                    exception.printStackTrace();
                }

            }
        });
    }


    /**
     * Static accessors through which the anonymous callback reads and writes the amount and
     * balance fields.
     */
    public static final void setCreditAmount(final CreditConfirmFragment $this, final double creditAmount) {
        $this.creditAmount = creditAmount;
    }

    public static final String getOldBalance(final CreditConfirmFragment $this) {
        return $this.oldBalance;
    }

    public static final void setOldBalance(final CreditConfirmFragment $this, final String oldBalance) {
        $this.oldBalance = oldBalance;
    }

    public static final double getCreditAmount(final CreditConfirmFragment $this) {
        return $this.creditAmount;
    }

    public static final String getFragmentTag() {
        return TAG;
    }

    static {
        TAG = "obcf";
    }

    /**
     * Holds the tag accessor and the factory that builds the arguments bundle onCreate expects.
     */
    public static final class Companion {

        public Companion() {
        }

        /**
         * Takes the marker only to tell this constructor apart, then delegates to the plain one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTag() {
            return CreditConfirmFragment.getFragmentTag();
        }

        /**
         * Stores the values under "rclNew" and "rclOld", the keys onCreate reads back. A null
         * oldBalance is rejected at once.
         */
        public final CreditConfirmFragment newInstance(final double newCredit, final String oldBalance) {
            Intrinsics.checkNotNullParameter(oldBalance, "rclOld");
            final CreditConfirmFragment fragment = new CreditConfirmFragment();
            final Bundle bundle = new Bundle();
            bundle.putDouble("rclNew", newCredit);
            bundle.putString("rclOld", oldBalance);
            fragment.setArguments(bundle);
            return fragment;

        }
    }

}
