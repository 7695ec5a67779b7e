/*
 * Shows the payment channels for the signed-in card and sends the user on to the chosen channel's
 * screen. Once the view exists, setupViews wires the back button, the list and the card summary,
 * and loadCards then fetches channels into cardList, which the adapter reads. Tapping a channel
 * either opens it at once or goes through requestPayment, which checks for stored consent and, if
 * there is none, asks the user to confirm and then calls setPrimaryCard. Each server call shows a
 * loading state and treats status 1 as success. On error_code 403 it calls refreshToken with a
 * callback object, and any other error shows a finishing dialog.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormerex.android.umay.activitys.EMCActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class PaymentMethodFragment extends ScreenFragment {

    /**
     * The adapter holds this same list, so it is filled in place and never replaced. Each load
     * clears it and fills it again.
     */
    public ArrayList<PaymentChannel> cardList = new ArrayList<>();

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static String paymentKey = "emcpmf";


    public static final String getPaymentKey() {
        return paymentKey;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    public final int getLayoutId() {
        return com.dormerex.android.umay.R.layout.activity_emc_paymeny_method;
    }


    /**
     * Fetches the channel list in the background; the callbacks run later and refresh cardList and
     * the adapter, so the list view must already be set up for new rows to appear.
     */
    public final void loadCards() {
        showLoading();
        ApiService.DefaultImpls.getTransferChannelEMC(ApiClient.Companion.getService(), ThemeManager.instance.getAccessToken(), null, 2, null).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Loading is dismissed first on every response, so no branch below leaves it
                // showing.
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        // Reading the body can throw, and so can any JSON or decryption step; all
                        // of these land in the catch below and show the generic error message.
                        String string = response.body().string();
                        JsonWrapper jsonWrapper = new JsonWrapper(string);
                        if (jsonWrapper.getIntOrDefault("status", 0) == 1) {
                            // The data field goes through Decryptor before parsing, and cardList
                            // is cleared only after that succeeds, so a failure here leaves the
                            // previous rows in place.
                            JSONArray jSONArray = new JSONArray(new Decryptor().decrypt(jsonWrapper.getString("data")));
                            cardList.clear();
                            int length = jSONArray.length();
                            for (int i = 0; i < length; i++) {
                                PaymentChannel obj = new PaymentChannel(new JsonWrapper(jSONArray.getString(i)));
                                // Only channels whose active flag is Y in either case are kept: y
                                // and Y pass, while N or an empty flag is dropped.
                                String upperCase = obj.getActiveFlag().toUpperCase();
                                if (upperCase.equals("Y")) {
                                    cardList.add(obj);
                                }
                            }
                            // The adapter is notified rather than replaced; if the view is gone,
                            // findViewCached returns null, getAdapter throws, and the catch turns
                            // that into the error dialog.
                            RecyclerView.Adapter adapter = ((RecyclerView) PaymentMethodFragment.this.findViewCached(ViewIds.recyclerView)).getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else if (jsonWrapper.getIntOrDefault("error_code", 0) == 403) {
                            // ReloadCallback, whose hide method calls loadCards again, is handed
                            // to refreshToken.
                            refreshToken(new ReloadCallback(PaymentMethodFragment.this));
                        } else {
                            // Other server errors show the friendly_msg_th text, or an empty
                            // message when that field is absent.
                            showFinishingDialog(jsonWrapper.getStringOrDefault("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showFinishingDialog(String.valueOf(ThemeManager.instance.getErrorMessage()), false);
                    }
                } else {
                    // A non-2xx HTTP status gets the generic message, the same as a parse failure.
                    showFinishingDialog(String.valueOf(ThemeManager.instance.getErrorMessage()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                // Any exception from showing the dialog is only logged, so the failure callback
                // itself never throws.
                try {
                    showFinishingDialog(ThemeManager.instance.getErrorMessage(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * Sends consent Y for the channel code and opens the channel screen on status 1; this is the
     * last step of the confirm path that requestPayment starts.
     */
    public final void setPrimaryCard(final PaymentChannel card) {
        showLoading();
        ApiService.DefaultImpls.acceptConsentEMC(ApiClient.Companion.getService(), "Y", card.getCode(), ThemeManager.instance.getAccessToken(), null, 8, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        String str = response.body().string();
                        JsonWrapper jsonWrapper = new JsonWrapper(str);
                        if (jsonWrapper.getIntOrDefault("status", 0) == 1) {
                            openChannel(PaymentMethodFragment.this, card.getCode());
                        } else if (jsonWrapper.getIntOrDefault("error_code", 0) == 403) {
                            // PrimaryCardRetry carries the same card, so its hide method can
                            // resend this exact request.
                            refreshToken(new PrimaryCardRetry(PaymentMethodFragment.this, card));
                        } else {
                            showFinishingDialog(jsonWrapper.getStringOrDefault("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showFinishingDialog(String.valueOf(ThemeManager.instance.getErrorMessage()), false);
                    }
                } else {
                    showFinishingDialog(String.valueOf(ThemeManager.instance.getErrorMessage()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.instance.getErrorMessage(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Must run after the view exists, since every findViewCached call here reads from getView;
     * onViewCreated calls it before loadCards.
     */
    public final void setupViews() {
        ((Button) findViewCached(ViewIds.buttonBack)).setOnClickListener(view -> closeOnClick(PaymentMethodFragment.this, view));
        ((RecyclerView) findViewCached(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ((RecyclerView) findViewCached(ViewIds.recyclerView)).setAdapter(new PaymentChannelAdapter(Objects.requireNonNull(getActivity()), cardList, new PaymentChannelAdapter.OnItemClickListener() {

            // A consent flag of N or n opens the channel straight away; any other value, an empty
            // one included, goes through handleCardTap and requestPayment to check for consent or
            // ask for it.
            @Override
            public void onItemClick(int i, PaymentChannel obj) {
                String upperCase = obj.getConsentFlag().toUpperCase();
                if (upperCase.equals("N")) {
                    openChannel(PaymentMethodFragment.this, obj.getCode());
                } else {
                    handleCardTap(PaymentMethodFragment.this, obj);
                }
            }

        }));
        // The card summary is filled only when a session exists; otherwise both text views keep
        // their layout defaults.
        if (ThemeManager.instance.getSessionHandler() != null) {
            try {
                EsbUserDao getSessionHandler = ThemeManager.instance.getSessionHandler();
                // The number is split on dashes and groups 0 to 3 are read, so a number with fewer
                // than four groups throws and the catch below shows the raw number unmasked.
                List parts = StringsKt.split(getSessionHandler.getCardNumber(), new String[]{"-"}, false, 0);
                // A retry count of 1 shows the full number and any other count masks it; for
                // example, 1234-5678-9012-3456 becomes 1234-XXXX-XXXX-X456, because the last group
                // loses its first character.
                if (ThemeManager.instance.getRetryCount() == 1) {
                    ((NormalTextView) findViewCached(ViewIds.textCardNumber)).setText((String) parts.get(0) + '-' + (String) parts.get(1) + '-' + (String) parts.get(2) + '-' + (String) parts.get(3));
                } else {
                    // Show only the first group and the tail of the last group
                    String substring = ((String) parts.get(3)).substring(1);
                    ((NormalTextView) findViewCached(ViewIds.textCardNumber)).setText((String) parts.get(0) + "-XXXX-XXXX-X" + substring);
                }
            } catch (Exception e) {
                ((NormalTextView) findViewCached(ViewIds.textCardNumber)).setText(ThemeManager.instance.getSessionHandler().getCardNumber());
            }
            ((NormalTextView) findViewCached(ViewIds.textCreditAvailable)).setText(ThemeManager.instance.getSessionHandler().getCreditAvailable() + " บาท");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed view tree, so the cache is emptied to keep a
        // recreated view from getting stale references.
        clearViews();
    }

    /**
     * Static forwarders like this one let lambdas and the Toggleable callback classes reach the
     * fragment's instance methods.
     */
    public static final void handleCardTap(PaymentMethodFragment paymentMethodFragment, PaymentChannel obj) {
        paymentMethodFragment.requestPayment(obj);
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    public static final void closeOnClick(PaymentMethodFragment paymentMethodFragment, View view) {
        paymentMethodFragment.getActivity().finish();
    }

    /**
     * Asks the server for stored consent data for the channel before opening it; the answer
     * decides between opening the channel directly and asking the user to confirm.
     */
    public final void requestPayment(final PaymentChannel card) {
        showLoading();
        ApiService.DefaultImpls.getConsentDataEMC(ApiClient.Companion.getService(), card.getCode(), ThemeManager.instance.getAccessToken(), null, 4, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                if (response.isSuccessful()) {
                    try {
                        String str = response.body().string();
                        JsonWrapper jsonWrapper = new JsonWrapper(str);
                        if (jsonWrapper.getIntOrDefault("status", 0) == 1) {
                            // The decrypted text is trimmed and parsed again, and its inner data
                            // field is read, with an empty string as the default.
                            String string = new Decryptor().decrypt(jsonWrapper.getString("data"));
                            String string2 = new JsonWrapper(StringsKt.trim(string).toString()).getStringOrDefault("data", "");
                            // Existing consent data lets the channel open directly
                            if (string2.length() != 0) {
                                String str2 = string2.toLowerCase();
                                // A literal null in any case counts as no consent, just like an
                                // empty string, and falls through to the confirm dialog.
                                if (!str2.equals("null")) {
                                    openChannel(PaymentMethodFragment.this, card.getCode());
                                    return;
                                }
                            }
                            ScreenFragment screenFragment = PaymentMethodFragment.this;
                            String message = card.getConsentMessage();
                            // Only a confirm in this dialog leads on to setPrimaryCard; nothing
                            // else happens until the user answers.
                            screenFragment.showConfirmDialog(message, "ยืนยัน", () -> setPrimaryCard(card), true);
                        } else if (jsonWrapper.getIntOrDefault("error_code", 0) == 403) {
                            // RefreshCallback reloads the card list rather than repeating this
                            // consent check, so the user has to tap the channel again.
                            refreshToken(new RefreshCallback(PaymentMethodFragment.this));
                        } else {
                            showFinishingDialog(jsonWrapper.getStringOrDefault("friendly_msg_th", ""), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showFinishingDialog(String.valueOf(ThemeManager.instance.getErrorMessage()), false);
                    }
                } else {
                    showFinishingDialog(String.valueOf(ThemeManager.instance.getErrorMessage()), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                try {
                    showFinishingDialog(ThemeManager.instance.getErrorMessage(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The adapter is attached before the first load, so the notifyDataSetChanged in loadCards
        // reaches it.
        setupViews();
        loadCards();
    }


    public static final void openChannel(PaymentMethodFragment paymentMethodFragment, String str) {
        paymentMethodFragment.launchEmcActivity(str);
    }


    public static final void reloadCards(PaymentMethodFragment paymentMethodFragment) {
        paymentMethodFragment.loadCards();
    }

    public static final void retrySetPrimary(PaymentMethodFragment paymentMethodFragment, PaymentChannel card) {
        paymentMethodFragment.setPrimaryCard(card);
    }

    /**
     * Returns the field itself, so callers share the same list the fragment fills.
     */
    public static final ArrayList getCardList(PaymentMethodFragment paymentMethodFragment) {
        return paymentMethodFragment.cardList;
    }

    public PaymentMethodFragment() {
        // The cache is created here, so findViewCached works from the first lookup.
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Starts the channel screen with the code in the channel extra; the request goes through the
     * host activity, so its result arrives there and not in this fragment.
     */
    public final void launchEmcActivity(String str) {
        Intent intent = new Intent(getActivity(), EMCActivity.class);
        intent.putExtra("channel", str);
        ComponentActivity activity = getActivity();
        // With no host activity, for example after the fragment is detached, nothing is started.
        if (activity != null) {
            activity.startActivityForResult(intent, 111);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PaymentMethodFragment newInstance() {
            PaymentMethodFragment fragment = new PaymentMethodFragment();
            // Every instance made here gets an empty arguments bundle, so getArguments is not null
            // for it.
            fragment.setArguments(new Bundle());
            return fragment;
        }

        public final String getPaymentKey() {
            return PaymentMethodFragment.getPaymentKey();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
    public Map<Integer, View> viewCache;



    @Override
    public void clearViews() {
        // Only the view cache is cleared; cardList keeps its rows for the next view.
        viewCache.clear();
    }

    // Looks a view up by id once and caches it for later calls
    public View findViewCached(int i) {
        View mView = (View) viewCache.get(i);
        if (mView == null) {
            // Before onCreateView, or after the view is destroyed, getView is null, so null is
            // returned and nothing is cached.
            View view = getView();
            if (view == null) {
                return null;
            }
            mView = view.findViewById(i);
            // Missing ids are not cached, so a later call looks them up again.
            if (mView == null) {
                return null;
            }
            viewCache.put(i, mView);
        }
        return mView;
    }
}
