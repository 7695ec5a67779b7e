/*
 * Screen where the user enters an amount, checks it against the session's available credit and
 * asks the server for an OTP for it. onCreate reads the channel argument. onViewCreated then calls
 * setupViews to wire the back and next buttons and show the card number and credit. The next
 * button calls requestEmc, whose callback decrypts a successful reply and opens OTPActivity with
 * the user, OTP reference, mobile number and channel. A 403 opens an auth dialog whose listener
 * sends the request again, and any other reply shows a finishing dialog. Every view lookup goes
 * through a per-view cache that is emptied when the view is destroyed.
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
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EmcPaymentFragment extends ScreenFragment {
    /**
     * Static, so every instance shares it; it is read through getPrefix and Companion.getPrefix.
     */
    public static String prefix = "emcf";
    /**
     * Null until a successful OTP reply, which replaces it with a fresh UserInfo holding the user
     * id, card number and requested amount.
     */
    public UserInfo user;
    /**
     * Overwritten in onCreate from the arguments. Any value other than "A" changes the label and
     * hint in setupViews, and the value is sent with the request and passed on to OTPActivity.
     */
    public String channel = "A";
    public static final Companion Companion = new Companion(null);
    /**
     * Maps a view id to the view found for it, filled lazily by _$_findCachedViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Throws through checkNotNull if the fragment has no host activity at click time.
     */
    public static final void onBackClick(com.dormerex.core.EmcPaymentFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Activity activity = this$0.getActivity();
        Intrinsics.checkNotNull(activity);
        activity.finish();
    }

    public static final void onNextClick(com.dormerex.core.EmcPaymentFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        try {
          // Empty or non-integer text, such as "12.5", throws NumberFormatException, which the
          // catch below turns into a fixed message.
          int amount = Integer.parseInt(((EditText)this$0._$_findCachedViewById(ViewIds.editCash)).getText().toString());
          EsbUserDao session = ThemeManager.instance.getSessionHandler();
          Intrinsics.checkNotNull(session);
          // Thousands separators are stripped before the comparison, so "12,500.00" becomes
          // 12500.0. An amount of 5000 is sent, while 20000 shows text_emc_error. An amount equal
          // to the limit is allowed.
          if (amount <= Double.parseDouble(StringsKt.replace(session.getTotalCreditAvailable(), ",", "", false))) {
             this$0.requestEmc(amount);
          } else {
             String message = this$0.getString(com.dormerex.android.umay.R.string.text_emc_error);
             Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.text_emc_error)");
             this$0.showFinishingDialog(message, false);
          }
       } catch (Exception e) {
          // Also reached when there is no session, because checkNotNull throws inside the try.
          this$0.showFinishingDialog("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e08\u0e33\u0e19\u0e27\u0e19\u0e40\u0e07\u0e34\u0e19\u0e17\u0e35\u0e48\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e42\u0e2d\u0e19\u0e40\u0e02\u0e49\u0e32\u0e1a\u0e31\u0e0d\u0e0a\u0e35", false);
       }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view is torn down, so later lookups cannot return views from the
        // destroyed hierarchy.
        clearViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs only now because setupViews looks views up through getView, which is null before
        // the view is created.
        setupViews();
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    /**
     * Returns the cached view, or else searches the current root. It returns null when the view is
     * not created yet or the id is absent, and a null is not cached, so a later call searches
     * again.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = viewCache;
        View cached = cache.get(id);
        if (cached == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            View found = root.findViewById(id);
            if (found == null) {
                return null;
            }

            cache.put(id, found);
            return found;
        }

        return cached;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // A missing "channel" key gives "A". With no arguments at all, String.valueOf(null) stores
        // the text "null", which setupViews treats as a non-"A" channel.
        channel = String.valueOf(arguments != null ? arguments.getString("channel", "A") : null);
    }

    public final int getLayoutId() {
        return com.dormerex.android.umay.R.layout.activity_emc;
    }

    public final void setupViews() {
        // For channels other than "A", the label and the input hint both get the same fixed text.
        if (!Intrinsics.areEqual(channel, "A")) {
            ((NormalTextView)_$_findCachedViewById(ViewIds.textPaymentMethod)).setText("\u0e08\u0e33\u0e19\u0e27\u0e19\u0e40\u0e07\u0e34\u0e19\u0e17\u0e35\u0e48\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e42\u0e2d\u0e19\u0e40\u0e02\u0e49\u0e32\u0e1a\u0e31\u0e0d\u0e0a\u0e35\u0e1e\u0e23\u0e49\u0e2d\u0e21\u0e40\u0e1e\u0e22\u0e4c");
            ((EditText)_$_findCachedViewById(ViewIds.editCash)).setHint("\u0e08\u0e33\u0e19\u0e27\u0e19\u0e40\u0e07\u0e34\u0e19\u0e17\u0e35\u0e48\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e42\u0e2d\u0e19\u0e40\u0e02\u0e49\u0e32\u0e1a\u0e31\u0e0d\u0e0a\u0e35\u0e1e\u0e23\u0e49\u0e2d\u0e21\u0e40\u0e1e\u0e22\u0e4c");
        }

        ((Button)_$_findCachedViewById(ViewIds.buttonBack)).setOnClickListener((view) -> {
          onBackClick(this, view);
       });
        ((FrameLayout)_$_findCachedViewById(ViewIds.flNext)).setOnClickListener((view) -> {
          onNextClick(this, view);
       });
        ThemeManager manager = ThemeManager.instance;
        // Without a session, the card number and credit views keep their layout text.
        if (manager.getSessionHandler() != null) {
            try {
                EsbUserDao session = manager.getSessionHandler();
                Intrinsics.checkNotNull(session);
                // Expects four dash-separated groups. With fewer groups an index exception occurs,
                // and the catch below shows the raw card number instead.
                List parts = StringsKt.split(session.getCardNumber(), new String[]{"-"}, false, 0);
                StringBuilder builder;
                // A retry count of exactly 1 shows the full number. Otherwise
                // "1234-5678-9012-3456" is shown as "1234-XXXX-XXXX-X456": the first group, a
                // fixed mask, then the last group without its first character.
                if (manager.getRetryCount() == 1) {
                    NormalTextView fullCardView = (NormalTextView)_$_findCachedViewById(ViewIds.textCardNumber);
                    builder = new StringBuilder();
                    fullCardView.setText(builder.append((String)parts.get(0)).append('-').append((String)parts.get(1)).append('-').append((String)parts.get(2)).append('-').append((String)parts.get(3)).toString());
                } else {
                    NormalTextView maskedCardView = (NormalTextView)_$_findCachedViewById(ViewIds.textCardNumber);
                    builder = new StringBuilder();
                    maskedCardView.setText(builder.append((String)parts.get(0)).append("-XXXX-XXXX-X").append(((String)parts.get(3)).substring(1)).toString());
                }
            } catch (Exception e) {
                ((NormalTextView)_$_findCachedViewById(ViewIds.textCardNumber)).setText(ThemeManager.instance.getSessionHandler().getCardNumber());
            }

            ((NormalTextView)_$_findCachedViewById(ViewIds.textCreditAvailable)).setText(ThemeManager.instance.getSessionHandler().getRlCreditAvailable() + " \u0e1a\u0e32\u0e17");
        }

    }

    /**
     * Shows the loading indicator here, and both callback paths hide it again before showing
     * anything else. The amount is captured by the callback, so a later edit of the field does not
     * change what is stored for OTPActivity.
     */
    public final void requestEmc(final int amount) {
       this.showLoading();
       ApiService service = ApiClient.instance.getApiService();
       ThemeManager manager = ThemeManager.instance;
       EsbUserDao session = manager.getSessionHandler();
       Intrinsics.checkNotNull(session);
       // Dashes are removed from the card number, so "1234-5678-9012-3456" is sent as
       // "1234567890123456". The amount, ID card number and channel are sent with it, and enqueue
       // runs the call off the calling thread.
       ApiService.DefaultImpls.requestOtpEMC(service, StringsKt.replace(session.getCardNumber(), "-", "", false), String.valueOf(amount), manager.getIdCardNumber(), this.channel, null, 16, null).enqueue(new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
             Intrinsics.checkNotNullParameter(call, "call");
             Intrinsics.checkNotNullParameter(response, "response");
             EmcPaymentFragment.this.hideLoading();
             // A non-2xx response skips body parsing and shows the shared error message from
             // ThemeManager.
             if (response.isSuccessful()) {
                try {
                   ResponseBody body = response.body();
                   String bodyText;
                   if (body != null) {
                      bodyText = body.string();
                   } else {
                      bodyText = null;
                   }
                   // A missing body, bad JSON or a failed decrypt is printed and then shows the
                   // shared error message.
                   Intrinsics.checkNotNull(bodyText);
                   JsonWrapper json = new JsonWrapper(bodyText);
                   // Only status 1 counts as success. Its "data" field is encrypted and must
                   // decrypt to JSON holding mobileNumber and refOTP, or the catch below handles
                   // it.
                   if (json.getIntOrDefault("status", 0) == 1) {
                      String decrypted = new Decryptor().decrypt(json.getString("data"));
                      JSONObject data = new JsonWrapper(decrypted);
                      String mobileNumber = data.getString("mobileNumber");
                      String refOtp = data.getString("refOTP");
                      Activity hostActivity = EmcPaymentFragment.this.getActivity();
                      Intent intent = new Intent(hostActivity, OTPActivity.class);
                      EmcPaymentFragment fragment = EmcPaymentFragment.this;
                      ThemeManager themeManager = ThemeManager.instance;
                      EsbUserDao currentSession = themeManager.getSessionHandler();
                      Intrinsics.checkNotNull(currentSession);
                      String userId = currentSession.getUserId();
                      // The user is rebuilt on every success, so values from an earlier reply
                      // never carry over.
                      EmcPaymentFragment.setUser(fragment,
                              new UserInfo(userId, null, null, null, null, null, null, null, null, null, false, 2046, null));
                      UserInfo cardUser = EmcPaymentFragment.getUser(EmcPaymentFragment.this);
                      Intrinsics.checkNotNull(cardUser);
                      EsbUserDao cardSession = themeManager.getSessionHandler();
                      Intrinsics.checkNotNull(cardSession);
                      cardUser.setCardNumber(cardSession.getCardNumber());
                      UserInfo amountUser = EmcPaymentFragment.getUser(EmcPaymentFragment.this);
                      Intrinsics.checkNotNull(amountUser);
                      amountUser.setAmount(String.valueOf(amount));
                      intent.putExtra("user", EmcPaymentFragment.getUser(EmcPaymentFragment.this));
                      intent.putExtra("refOTP", refOtp);
                      intent.putExtra("mobileNumber", mobileNumber);
                      // The OTP screen is told which flow it serves through the type extra taken
                      // from OTPActivity's companion.
                      intent.putExtra("type", OTPActivity.Companion.getTypeEmc());
                      intent.putExtra("channel", EmcPaymentFragment.getChannel(EmcPaymentFragment.this));
                      ComponentActivity activity = EmcPaymentFragment.this.getActivity();
                      Intrinsics.checkNotNull(activity);
                      // Started from the host activity, so code 111 is delivered to the activity's
                      // result handling, not to this fragment's.
                      activity.startActivityForResult(intent, 111);
                   } else if (json.getIntOrDefault("error_code", 0) == 403) {
                      EmcPaymentFragment fragment = EmcPaymentFragment.this;
                      fragment.showAuthDialog(new EmcRetryListener(fragment));
                   } else {
                      // Any other failure shows the server's friendly_msg_th text, or an empty
                      // message if the key is absent.
                      EmcPaymentFragment.this.showFinishingDialog(json.getStringOrDefault("friendly_msg_th", ""), false);
                   }
                } catch (Exception e) {
                   e.printStackTrace();
                   EmcPaymentFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getErrorMessage()), false);
                }
             } else {
                EmcPaymentFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getErrorMessage()), false);
             }
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
             Intrinsics.checkNotNullParameter(call, "call");
             Intrinsics.checkNotNullParameter(t, "t");
             // Covers network or transport failures; no response body exists on this path.
             EmcPaymentFragment.this.hideLoading();
             try {
                EmcPaymentFragment.this.showFinishingDialog(ThemeManager.instance.getErrorMessage(), false);
             } catch (Exception e) {
                // Any exception while showing the dialog is printed and not rethrown out of the
                // callback.
                e.printStackTrace();
             }
          }
       });
    }

    // Accessors used by the request callback, the retry listener and the companion.
    public static final String getChannel(com.dormerex.core.EmcPaymentFragment $this) {
       return $this.channel;
    }

    public static final void setUser(com.dormerex.core.EmcPaymentFragment $this, UserInfo user) {
       $this.user = user;
    }

    public static final UserInfo getUser(com.dormerex.core.EmcPaymentFragment $this) {
       return $this.user;
    }

    /**
     * Lets EmcRetryListener resend the request with the amount it parsed.
     */
    public static final void requestEmcFromDialog(com.dormerex.core.EmcPaymentFragment $this, int amount) {
       $this.requestEmc(amount);
    }

    public static final String getPrefix() {
       return prefix;
    }

    public static final class Companion {
       public Companion() {
       }

       public Companion(DefaultConstructorMarker constructorMarker) {
          this();
       }

       /**
        * The channel travels in the arguments Bundle, which onCreate reads back, so it is kept
        * when the system recreates the fragment.
        */
       public final com.dormerex.core.EmcPaymentFragment newInstance(String channel) {
          Intrinsics.checkNotNullParameter(channel, "channel");
          Bundle args = new Bundle();
          args.putString("channel", channel);
          com.dormerex.core.EmcPaymentFragment fragment = new com.dormerex.core.EmcPaymentFragment();
          fragment.setArguments(args);
          return fragment;
       }

       public final String getPrefix() {
          return EmcPaymentFragment.getPrefix();
       }
    }
}
