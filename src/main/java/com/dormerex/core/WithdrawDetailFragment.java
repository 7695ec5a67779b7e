/*
 * Shows the details of one cardless cash withdrawal and lets the user confirm it by scanning a QR
 * code or cancel it through a server call. Factory.newInstance stores the transaction in the
 * fragment arguments, onCreate reads it back, and onViewCreated fills the card number and
 * transaction fields and attaches the click handlers. Confirm checks camera permission and opens
 * ScanQrActivity for a result, and RESULT_OK from it finishes the host activity. Cancel asks for
 * confirmation; cancelWithdraw then sends the request, and a 403 reply refreshes the token and
 * retries through CancelCallback.
 */
package com.dormerex.core;

import android.app.Activity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dormerex.android.umay.activitys.ScanQrActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WithdrawDetailFragment extends ScreenFragment {

    public static final Factory Companion = new Factory(null);
    public static String TAG = "with_draw_detail";
    /**
     * Stays null when the fragment was created without arguments; onViewCreated then leaves the
     * detail fields unset.
     */
    public TransactionCardLessDao transaction;
    /**
     * Holds views found by findViewCached, keyed by id; clearViews empties it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getTag() {
            return WithdrawDetailFragment.TAG;
        }

        public final WithdrawDetailFragment newInstance(TransactionCardLessDao tranasction) {
            WithdrawDetailFragment currentFragment = new WithdrawDetailFragment();
            Bundle bundle = new Bundle();
            // The key "transaction" must match the one onCreate reads.
            bundle.putParcelable("transaction", tranasction);
            currentFragment.setArguments(bundle);
            return currentFragment;
        }
    }

    public final int getLayoutId() {
        return com.dormerex.android.umay.R.layout.fragment_withdraw_detail;
    }

    /**
     * Does nothing; onCreate passes it the saved instance state, not the arguments.
     */
    public final void initArgs(Bundle bundle) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the fragment framework adds the view to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache so views from the destroyed hierarchy are not returned after a new view
        // is created.
        clearViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        try {
            EsbUserDao esbDao = ThemeManager.instance.getSessionHandler();
            Intrinsics.checkNotNull(esbDao);
            // The card number is split on "-". When the retry count is 1, all four groups are
            // shown. Otherwise, for "1234-5678-9012-3456", the text is "1234-XXXX-XXXX-X456",
            // because the first character of the fourth group is dropped. Fewer than four groups
            // throws, and the catch shows the raw number instead.
            List<String> cardNumbers = StringsKt.split(esbDao.getCardNumber(), new String[]{"-"}, false, 0);
            if (ThemeManager.instance.getRetryCount() == 1) {
                ((NormalTextView) findViewCached(ViewIds.textCardNumber)).setText("หมายเลขบัตรกดเงินสดซันไรส์ " + cardNumbers.get(0) + '-' + cardNumbers.get(1) + '-' + cardNumbers.get(2) + '-' + cardNumbers.get(3));
            } else {
                ((NormalTextView) findViewCached(ViewIds.textCardNumber)).setText("หมายเลขบัตรกดเงินสดซันไรส์ " + cardNumbers.get(0) + "-XXXX-XXXX-X" + cardNumbers.get(3).substring(1));
            }
        } catch (Exception e) {
            NormalTextView normalTextView = (NormalTextView) findViewCached(ViewIds.textCardNumber);
            EsbUserDao esbDao2 = ThemeManager.instance.getSessionHandler();
            Intrinsics.checkNotNull(esbDao2);
            normalTextView.setText(esbDao2.getCardNumber());
        }
        ((Button) findViewCached(ViewIds.buttonBack)).setOnClickListener(view2 -> WithdrawDetailFragment.onBackClick(this, view2));
        ((FrameLayout) findViewCached(ViewIds.flClose)).setOnClickListener(view2 -> WithdrawDetailFragment.onCloseClick(this, view2));
        ((LinearLayout) findViewCached(ViewIds.flConfirm)).setOnClickListener(view2 -> WithdrawDetailFragment.onConfirmClick(this, view2));
        ((FrameLayout) findViewCached(ViewIds.flDeny)).setOnClickListener(view2 -> WithdrawDetailFragment.onDenyClick(this, view2));
        // The detail fields are filled only when a transaction was supplied, while the click
        // handlers above are attached either way.
        if (this.transaction != null) {
            NormalTextView normalTextView2 = (NormalTextView) findViewCached(ViewIds.textOrder);
            TransactionCardLessDao transactionCardLessDao = this.transaction;
            Intrinsics.checkNotNull(transactionCardLessDao);
            normalTextView2.setText(transactionCardLessDao.getTransactionID());
            NormalTextView normalTextView3 = (NormalTextView) findViewCached(ViewIds.textBankName);
            TransactionCardLessDao transactionCardLessDao2 = this.transaction;
            Intrinsics.checkNotNull(transactionCardLessDao2);
            normalTextView3.setText(transactionCardLessDao2.getBankName());
            NormalTextView normalTextView4 = (NormalTextView) findViewCached(ViewIds.textExpDate);
            TransactionCardLessDao transactionCardLessDao3 = this.transaction;
            Intrinsics.checkNotNull(transactionCardLessDao3);
            normalTextView4.setText(transactionCardLessDao3.getTransactionExpire());
            NormalTextView normalTextView5 = (NormalTextView) findViewCached(ViewIds.textRemark);
            TransactionCardLessDao transactionCardLessDao4 = this.transaction;
            Intrinsics.checkNotNull(transactionCardLessDao4);
            normalTextView5.setText(transactionCardLessDao4.getHowToUse());
            ((NormalTextView) findViewCached(ViewIds.textFee)).setText(new DecimalFormat("###,###,###,##0.00").format(this.transaction.getFeeAmount()) + " บาท");
            try {
                // Commas are removed before parsing, then the number is formatted again with two
                // decimals: "1,500" becomes "1,500.00 บาท". A value that does not parse is shown
                // as received, with the same suffix.
                String cleanedText = StringsKt.replace(transactionCardLessDao.getTransactionAmount(), ",", "", false);
                double dataParsed = Double.parseDouble(cleanedText);
                String formatted = new DecimalFormat("###,###,###,##0.00").format(dataParsed);
                ((NormalTextView) findViewCached(ViewIds.textAmount)).setText(formatted + " บาท");
            } catch (Exception e2) {
                ((NormalTextView) findViewCached(ViewIds.textAmount)).setText(this.transaction.getTransactionAmount() + " บาท");
            }
        }
    }

    /**
     * Back and close both finish the whole host activity, not just this fragment.
     */
    public static final void onBackClick(WithdrawDetailFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.requireActivity().finish();
    }

    public static final void onCloseClick(WithdrawDetailFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.requireActivity().finish();
    }

    public static final void onConfirmClick(WithdrawDetailFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A result other than 0 (PERMISSION_GRANTED) requests the camera permission with code 821
        // and returns without opening the scanner.
        if (ContextCompat.checkSelfPermission(this$0.requireActivity(), "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(this$0.requireActivity(), new String[]{"android.permission.CAMERA"}, 821);
            return;
        }
        Intent intent = new Intent(this$0.getActivity(), ScanQrActivity.class);
        TransactionCardLessDao transactionCardLessDao = this$0.transaction;
        Intrinsics.checkNotNull(transactionCardLessDao);
        intent.putExtra("transaction_id", transactionCardLessDao.getTransactionID());
        TransactionCardLessDao transactionCardLessDao2 = this$0.transaction;
        Intrinsics.checkNotNull(transactionCardLessDao2);
        intent.putExtra("bank_code", transactionCardLessDao2.getBankCode());
        // Request code 111 is the one onActivityResult matches.
        this$0.startActivityForResult(intent, 111);
    }

    public static final void onDenyClick(WithdrawDetailFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only the positive button sends the cancel request; the negative button has no listener,
        // so it only closes the dialog.
        AlertDialog.Builder auxBuilder = new AlertDialog.Builder(this$0.requireActivity()).setMessage("คุณต้องการยกเลิกรายการกดเงินสดไม่ใช้บัตร ใช่หรือไม่").setPositiveButton("ยืนยัน", (dialogInterface, i) -> WithdrawDetailFragment.onDenyConfirmed(this$0, dialogInterface, i)).setNegativeButton("ย้อนกลับ", null);
        auxBuilder.show();
    }

    public static final void onDenyConfirmed(WithdrawDetailFragment this$0, DialogInterface dialog, int id) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.cancelWithdraw();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is RESULT_OK; any other result, or any other request code, leaves the screen open.
        if (requestCode == 111 && resultCode == -1) {
            requireActivity().finish();
        }
    }

    /**
     * Returns null when getView() is null or the id is not found. Nulls are not cached, so a later call
     * searches again.
     */
    public View findViewCached(int id) {
        View result;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            // A null root view or an id that is not found returns null, and nothing is stored in
            // the cache.
            result = view2 != null ? view2.findViewById(id) : null;
            if (result != null) {
                map.put(Integer.valueOf(id), result);
            }
        } else {
            result = view;
        }
        return result;
    }

    /**
     * Outcomes: status 1 shows a message, then finishes with result -1. error_code 403 refreshes
     * the token and, through CancelCallback, runs the whole cancel again. Any other body shows
     * friendly_msg_th. When response.isSuccessful() is false, or the call fails, the notice text is shown.
     */
    public final void cancelWithdraw() {
        // The loading indicator is dismissed first in both onResponse and onFailure.
        showLoading();
        ApiService apiService = ApiClient2.instance.getApiService();
        TransactionCardLessDao transactionCardLessDao = this.transaction;
        Intrinsics.checkNotNull(transactionCardLessDao);
        // enqueue sends the request in the background and returns at once, with the outcome
        // delivered to the callback below.
        ApiService.DefaultImpls.cancelCaseCardLess(apiService, transactionCardLessDao.getTransactionID(), ThemeManager.instance.getAppNameValue(), null, 4, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        ResponseBody responseBody = response.body();
                        // A null body fails the non-null check, and the catch only prints the
                        // stack trace, so no dialog appears.
                        String responseStr = responseBody != null ? responseBody.string() : null;
                        Intrinsics.checkNotNull(responseStr);
                        JsonWrapper customerJson = new JsonWrapper(responseStr);
                        // A missing status reads as 0, so the code falls through to the error_code
                        // and friendly message checks.
                        boolean status = customerJson.getInt("status", 0) == 1;
                        if (status) {
                            WithdrawDetailFragment withdrawDetailFragment = WithdrawDetailFragment.this;
                            withdrawDetailFragment.showMessage("คุณยกเลิกรายการสำเร็จแล้ว", () -> {
                                withdrawDetailFragment.requireActivity().setResult(Activity.RESULT_OK);
                                withdrawDetailFragment.requireActivity().finish();
                            });
                        } else if (customerJson.getInt("error_code", 0) == 403) {
                            WithdrawDetailFragment withdrawDetailFragment2 = WithdrawDetailFragment.this;
                            // CancelCallback's hide calls retryCancel, which runs cancelWithdraw
                            // again with the same transaction.
                            withdrawDetailFragment2.refreshToken(new CancelCallback(withdrawDetailFragment2));
                        } else {
                            // The message defaults to an empty string when friendly_msg_th is
                            // missing.
                            WithdrawDetailFragment.this.showFinishingDialog(customerJson.getString("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    WithdrawDetailFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                dismissLoading();
                // Errors thrown while showing the failure dialog are caught and only printed.
                try {
                    WithdrawDetailFragment.this.showFinishingDialog(ThemeManager.instance.getNoticeText(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static entry point so CancelCallback can restart the cancel request on this fragment.
     */
    public static final void retryCancel(WithdrawDetailFragment this$0) {
        this$0.cancelWithdraw();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs(savedInstanceState);
        // The transaction comes from getArguments() under the key written by newInstance. If getArguments() is null, it
        // stays null.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            Intrinsics.checkNotNull(bundle);
            // The cast assumes the parcelable stored by newInstance; a missing key leaves the
            // transaction null.
            this.transaction = (TransactionCardLessDao) bundle.getParcelable("transaction");
        }
    }
}
