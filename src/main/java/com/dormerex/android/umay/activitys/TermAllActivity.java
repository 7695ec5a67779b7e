/*
 * Shows up to three term sections (app, e-statement and dreamWallet), each with a checkbox and a
 * web view that can be folded away, and sends one acceptance request for each section that is
 * visible and checked. ThemeManager flags choose the sections: isSyncEnabled hides the app term,
 * isEstatementHidden the e-statement and isDirty the dreamWallet term, and the same flags gate the
 * check-all logic, the confirm button and the requests. Each request clears its registered and
 * done flags, and its callback sets done and calls showResultDialog. That method acts only when
 * all three done flags are true again, then reports each checked section in one dialog.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import retrofit2.Call;
import com.dormerex.core.ApiClient2;
import retrofit2.Response;
import com.dormerex.core.ApiService;
import retrofit2.Callback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.dormerex.core.Decryptor;
import com.dormerex.core.JsonWrapper;
import com.dormerex.core.ResultDialog;
import com.dormerex.core.ThemeManager;
import com.dormerex.core.ViewIds;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.TouchyWebView;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public final class TermAllActivity extends BaseActivity {
   /**
    * True from setupViews until onDestroy; other code reads it through getRunning or
    * Companion.isRunning.
    */
   public static boolean running;
   public static final Companion Companion = new Companion(null);
   // Set while the "check all" box is changed from code, so its listener does not touch the other boxes.
   public boolean ignoreCheckAllEvent;
   public Map<Integer, View> _$_findViewCache;
   /**
    * Stays -1 until loadTermStatus gets a status-1 reply, then becomes 1 when the decrypted
    * statusCode is S001 and 0 otherwise; showResultDialog picks the dreamWallet text from it.
    */
   public int dreamWalletStatus = -1;
   /**
    * Registered flags start true, are set false when the matching request starts, and only a reply
    * with status 1 sets them back to true.
    */
   public boolean appTermRegistered;
   public boolean dreamWalletRegistered;
   public boolean estatementRegistered;
   /**
    * Done flags start true so that sections with no request in flight never hold back
    * showResultDialog; a request sets its flag false before enqueueing and its callback sets it
    * true on every outcome it reaches.
    */
   public boolean appTermDone;
   public boolean dreamWalletDone;
   public boolean estatementDone;
   /**
    * Text shown for a failed e-statement request; empty until requestEstatementTerm's callback
    * fills it.
    */
   public String estatementError;

   public TermAllActivity() {
      super();
      this._$_findViewCache = new LinkedHashMap<>();
      this.appTermRegistered = true;
      this.dreamWalletRegistered = true;
      this.estatementRegistered = true;
      this.appTermDone = true;
      this.dreamWalletDone = true;
      this.estatementDone = true;
      this.estatementError = "";
   }

   public static final boolean getRunning() {
      return running;
   }

   /**
    * Called by every request callback; only the callback of the last outstanding request gets past
    * the done check in showResultDialog.
    */
   public static final void tryShowResult(TermAllActivity activity) {
      activity.showResultDialog();
   }

   /**
    * When isSyncEnabled is false it sets result 731 and opens MainMenuActivity before finishing;
    * otherwise it only finishes.
    */
   public static final void onBackClicked(TermAllActivity activity, View view) {
      if (!ThemeManager.INSTANCE.isSyncEnabled()) {
         activity.setResult(731);
         activity.startActivity(new Intent(activity.getActivity(), MainMenuActivity.class));
      }

      activity.finish();
   }

   /**
    * Follows the same path as onBackClicked.
    */
   public static final void onCloseClicked(TermAllActivity activity, View view) {
      if (!ThemeManager.INSTANCE.isSyncEnabled()) {
         activity.setResult(731);
         activity.startActivity(new Intent(activity.getActivity(), MainMenuActivity.class));
      }

      activity.finish();
   }

   /**
    * Each section's header click shows or hides that section's web view; the three handlers differ
    * only in the view id.
    */
   public static final void onTermAppClicked(TermAllActivity activity, View view) {
      TouchyWebView webView = (TouchyWebView)activity._$_findCachedViewById(ViewIds.webViewTerm);
      activity.toggleWebView(webView);
   }

   public static final void onTermEstatementClicked(TermAllActivity activity, View view) {
      TouchyWebView webView = (TouchyWebView)activity._$_findCachedViewById(ViewIds.webViewEstatement);
      activity.toggleWebView(webView);
   }

   public static final void onTermDreamWalletClicked(TermAllActivity activity, View view) {
      TouchyWebView webView = (TouchyWebView)activity._$_findCachedViewById(ViewIds.webViewDreamWallet);
      activity.toggleWebView(webView);
   }

   /**
    * Copies the check-all state to every visible section box; each setChecked fires that box's own
    * listener, which calls updateCheckAll and updateConfirmButton. The flag is cleared at the end
    * whether or not this event was skipped, so one suppressed event uses it up. Example:
    * updateCheckAll unchecks cbTermAll after setting the flag, this call skips the copy and resets
    * the flag to false.
    */
   public static final void onTermAllChecked(TermAllActivity activity, CompoundButton button, boolean checked) {
      if (!activity.ignoreCheckAllEvent) {
         if (!ThemeManager.INSTANCE.isSyncEnabled()) {
            ((CheckBox)activity._$_findCachedViewById(ViewIds.cbTermApp)).setChecked(checked);
         }

         if (!ThemeManager.INSTANCE.isEstatementHidden()) {
            ((CheckBox)activity._$_findCachedViewById(ViewIds.cbTermEstatement)).setChecked(checked);
         }

         if (!ThemeManager.INSTANCE.isDirty()) {
            ((CheckBox)activity._$_findCachedViewById(ViewIds.cbTermDreamWallet)).setChecked(checked);
         }
      }

      activity.ignoreCheckAllEvent = false;
   }

   /**
    * Any change to a section box resyncs cbTermAll and restyles the confirm button; the estatement
    * and dreamWallet handlers below do the same.
    */
   public static final void onTermAppChecked(TermAllActivity activity, CompoundButton button, boolean checked) {
      activity.updateCheckAll();
      activity.updateConfirmButton();
   }

   public static final void onTermEstatementChecked(TermAllActivity activity, CompoundButton button, boolean checked) {
      activity.updateCheckAll();
      activity.updateConfirmButton();
   }

   public static final void onTermDreamWalletChecked(TermAllActivity activity, CompoundButton button, boolean checked) {
      activity.updateCheckAll();
      activity.updateConfirmButton();
   }

   /**
    * Nothing happens when no box is checked. When the app row is shown (isSyncEnabled false) and
    * cbTermApp is unchecked, nothing is sent either. Otherwise loading is shown and up to three
    * requests run in parallel, and showResultDialog dismisses the loading once the last one has
    * finished.
    */
   public static final void onConfirmClicked(TermAllActivity activity, View view) {
      if (((CheckBox)activity._$_findCachedViewById(ViewIds.cbTermApp)).isChecked() || ((CheckBox)activity._$_findCachedViewById(ViewIds.cbTermEstatement)).isChecked() || ((CheckBox)activity._$_findCachedViewById(ViewIds.cbTermDreamWallet)).isChecked()) {
         // The app term has to be accepted before the others can be sent.
         if (ThemeManager.INSTANCE.isSyncEnabled() || ((CheckBox)activity._$_findCachedViewById(ViewIds.cbTermApp)).isChecked()) {
            activity.showLoading();
            // A request is sent only for a box that is both visible under its ThemeManager flag
            // and checked.
            if (!ThemeManager.INSTANCE.isSyncEnabled() && ((CheckBox)activity._$_findCachedViewById(ViewIds.cbTermApp)).isChecked()) {
               activity.requestAppTerm();
            }

            if (!ThemeManager.INSTANCE.isEstatementHidden() && ((CheckBox)activity._$_findCachedViewById(ViewIds.cbTermEstatement)).isChecked()) {
               activity.requestEstatementTerm();
            }

            if (!ThemeManager.INSTANCE.isDirty() && ((CheckBox)activity._$_findCachedViewById(ViewIds.cbTermDreamWallet)).isChecked()) {
               activity.requestDreamWalletTerm();
            }
         }

      }
   }

   /**
    * Accepts the app term with the primary card's number, activation value, type and contract
    * number. Clearing both flags before enqueueing makes showResultDialog wait for this reply.
    */
   public final void requestAppTerm() {
      this.appTermRegistered = false;
      this.appTermDone = false;
      ApiService service = ApiClient2.INSTANCE.getApiService();
      ApiService.DefaultImpls.acceptTerm(service, ThemeManager.INSTANCE.getPrimaryCart().getCardNumber(), ThemeManager.INSTANCE.getPrimaryCart().getCardActivate(), ThemeManager.INSTANCE.getPrimaryCart().getCardType(), ThemeManager.INSTANCE.getPrimaryCart().getContractNumber(), null, 16, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
               if (response.isSuccessful()) {
                  // The body is read and parsed once here; if either throws, the exception leaves
                  // onResponse through rethrow before appTermDone is set.
                  JsonWrapper json = new JsonWrapper(response.body().string());
                  // Only status 1 counts as registered, and a missing status reads as 0; a non-2xx
                  // reply leaves the flag false but still marks the request done.
                  if (json.optInt("status", 0) == 1) {
                     TermAllActivity.this.setAppTermRegistered(true);
                  }
               }

               TermAllActivity.this.setAppTermDone(true);
               tryShowResult(TermAllActivity.this);
            } catch (Throwable throwable) {
               throw rethrow(throwable);
            }
         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            // A network failure counts as finished but not registered.
            TermAllActivity.this.setAppTermDone(true);
            tryShowResult(TermAllActivity.this);
         }

         // Rethrows checked exceptions unchanged without declaring them.
         @SuppressWarnings("unchecked")
         private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T)thrown;
         }
      });
   }

   /**
    * Registers for e-statements with the session's csn number and the app name value; the other
    * string arguments are fixed.
    */
   public final void requestEstatementTerm() {
      this.estatementRegistered = false;
      this.estatementDone = false;
      ApiService service = ApiClient2.INSTANCE.getApiService();
      ApiService.DefaultImpls.registerEStatementENCB(service, "", "N", "Y", "", ThemeManager.INSTANCE.getSessionHandler().getCsnNumber(), "", ThemeManager.INSTANCE.getAppNameValue(), null, 128, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
               if (response.isSuccessful()) {
                  JsonWrapper json = new JsonWrapper(response.body().string());
                  if (json.optInt("status", 0) == 1) {
                     TermAllActivity.this.setEstatementRegistered(true);
                  } else {
                     // Any status other than 1 stores the server's friendly_msg_th text, or
                     // ThemeManager's notice text when that key is absent.
                     TermAllActivity.this.setEstatementError(json.optString("friendly_msg_th", ThemeManager.INSTANCE.getNoticeText()));
                  }
               } else {
                  // Non-2xx replies store the notice text, as onFailure does below.
                  TermAllActivity.this.setEstatementError(ThemeManager.INSTANCE.getNoticeText());
               }

               TermAllActivity.this.setEstatementDone(true);
               tryShowResult(TermAllActivity.this);
            } catch (Throwable throwable) {
               throw rethrow(throwable);
            }
         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            TermAllActivity.this.setEstatementError(ThemeManager.INSTANCE.getNoticeText());
            TermAllActivity.this.setEstatementDone(true);
            tryShowResult(TermAllActivity.this);
         }

         // Rethrows checked exceptions unchanged without declaring them.
         @SuppressWarnings("unchecked")
         private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T)thrown;
         }
      });
   }

   /**
    * Sets only the confirm frame's background, blue or gray; onConfirmClicked checks the boxes
    * again itself. With the app row shown, blue means cbTermApp is checked. Otherwise a checked
    * cbTermEstatement gives blue, and only when that leaves clickable false does a visible
    * cbTermDreamWallet decide. Example: isSyncEnabled true, e-statement shown but unchecked,
    * dreamWallet checked: gray is set first, then replaced by blue.
    */
   public final void updateConfirmButton() {
      if (!ThemeManager.INSTANCE.isSyncEnabled()) {
         if (!((CheckBox)this._$_findCachedViewById(ViewIds.cbTermApp)).isChecked()) {
            ((FrameLayout)this._$_findCachedViewById(ViewIds.flConfirm)).setBackgroundResource(R.drawable.shape_btn_gray_4dp);
            return;
         }

         ((FrameLayout)this._$_findCachedViewById(ViewIds.flConfirm)).setBackgroundResource(R.drawable.shape_rect_blue);
      } else {
         boolean clickable = false;
         if (!ThemeManager.INSTANCE.isEstatementHidden()) {
            if (((CheckBox)this._$_findCachedViewById(ViewIds.cbTermEstatement)).isChecked()) {
               ((FrameLayout)this._$_findCachedViewById(ViewIds.flConfirm)).setBackgroundResource(R.drawable.shape_rect_blue);
               clickable = true;
            } else {
               ((FrameLayout)this._$_findCachedViewById(ViewIds.flConfirm)).setBackgroundResource(R.drawable.shape_btn_gray_4dp);
               clickable = false;
            }
         }

         // When both the e-statement and dreamWallet rows are hidden in this branch, neither check
         // runs and the background stays as it was.
         if (!clickable && !ThemeManager.INSTANCE.isDirty()) {
            if (!((CheckBox)this._$_findCachedViewById(ViewIds.cbTermDreamWallet)).isChecked()) {
               ((FrameLayout)this._$_findCachedViewById(ViewIds.flConfirm)).setBackgroundResource(R.drawable.shape_btn_gray_4dp);
            } else {
               ((FrameLayout)this._$_findCachedViewById(ViewIds.flConfirm)).setBackgroundResource(R.drawable.shape_rect_blue);
            }
         }
      }

   }

   /**
    * Fetches the dreamWallet criteria for the session's csn number and customer id to set
    * dreamWalletStatus. It runs alongside any confirm requests and never touches the done flags,
    * so showResultDialog can read dreamWalletStatus while it is still -1.
    */
   public final void loadTermStatus() {
      this.showLoading();
      ApiService service = ApiClient2.INSTANCE.getApiService();
      String csnNumber = ThemeManager.INSTANCE.getSessionHandler().getCsnNumber();
      ApiService.DefaultImpls.checkCriteriaDreamPlus(service, csnNumber, ThemeManager.INSTANCE.getSessionHandler().getCustomerId(), ThemeManager.INSTANCE.getAppNameValue(), null, 8, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            TermAllActivity.this.dismissLoading();
            if (response.isSuccessful()) {
               try {
                  JsonWrapper json = new JsonWrapper(response.body().string());
                  if (json.optInt("status", 0) == 1) {
                     // The data field is decrypted and parsed as JSON; a S001 statusCode sets 1,
                     // any other or missing code sets 0, and any exception on the way is printed
                     // and leaves the status unchanged.
                     String decrypted = new Decryptor().decrypt(json.getString("data"));
                     if ("S001".equals(new JsonWrapper(decrypted).optString("statusCode", ""))) {
                        TermAllActivity.this.setDreamWalletStatus(1);
                     } else {
                        TermAllActivity.this.setDreamWalletStatus(0);
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            TermAllActivity.this.dismissLoading();
         }
      });
   }

   /**
    * Switches between VISIBLE (0) and GONE (8); any other state, such as INVISIBLE, becomes
    * VISIBLE.
    */
   public final void toggleWebView(WebView $this$toggleWebView) {
      $this$toggleWebView.setVisibility($this$toggleWebView.getVisibility() == 0 ? 8 : 0);
   }

   /**
    * Shows and loads only the sections whose ThemeManager flag allows them, but attaches the click
    * and check listeners to all three rows and boxes regardless of the flags.
    */
   public final void setupListeners() {
      ((Button)this._$_findCachedViewById(ViewIds.buttonBack)).setOnClickListener(view -> onBackClicked(this, view));
      ((FrameLayout)this._$_findCachedViewById(ViewIds.flClose)).setOnClickListener(view -> onCloseClicked(this, view));
      if (!ThemeManager.INSTANCE.isSyncEnabled()) {
         ((FrameLayout)this._$_findCachedViewById(ViewIds.flTermApp)).setVisibility(View.VISIBLE);
         TouchyWebView webView = (TouchyWebView)this._$_findCachedViewById(ViewIds.webViewTerm);
         // The value loaded into the app term view is the primary card's getContractNumber().
         this.initWebView(webView, ThemeManager.INSTANCE.getPrimaryCart().getContractNumber());
      }

      if (!ThemeManager.INSTANCE.isEstatementHidden()) {
         ((FrameLayout)this._$_findCachedViewById(ViewIds.flTermEstatement)).setVisibility(View.VISIBLE);
         TouchyWebView webView = (TouchyWebView)this._$_findCachedViewById(ViewIds.webViewEstatement);
         // The e-statement view loads getApiBaseUrl().
         this.initWebView(webView, ThemeManager.INSTANCE.getApiBaseUrl());
      }

      if (!ThemeManager.INSTANCE.isDirty()) {
         ((FrameLayout)this._$_findCachedViewById(ViewIds.flTermDreamWallet)).setVisibility(View.VISIBLE);
         TouchyWebView webView = (TouchyWebView)this._$_findCachedViewById(ViewIds.webViewDreamWallet);
         // The dreamWallet view loads the secondary card's getContractNumber().
         this.initWebView(webView, ThemeManager.INSTANCE.getSecondaryCart().getContractNumber());
      }

      ((FrameLayout)this._$_findCachedViewById(ViewIds.flTermApp)).setOnClickListener(view -> onTermAppClicked(this, view));
      ((FrameLayout)this._$_findCachedViewById(ViewIds.flTermEstatement)).setOnClickListener(view -> onTermEstatementClicked(this, view));
      ((FrameLayout)this._$_findCachedViewById(ViewIds.flTermDreamWallet)).setOnClickListener(view -> onTermDreamWalletClicked(this, view));
      ((CheckBox)this._$_findCachedViewById(ViewIds.cbTermAll)).setOnCheckedChangeListener((button, checked) -> onTermAllChecked(this, button, checked));
      ((CheckBox)this._$_findCachedViewById(ViewIds.cbTermApp)).setOnCheckedChangeListener((button, checked) -> onTermAppChecked(this, button, checked));
      ((CheckBox)this._$_findCachedViewById(ViewIds.cbTermEstatement)).setOnCheckedChangeListener((button, checked) -> onTermEstatementChecked(this, button, checked));
      ((CheckBox)this._$_findCachedViewById(ViewIds.cbTermDreamWallet)).setOnCheckedChangeListener((button, checked) -> onTermDreamWalletChecked(this, button, checked));
      ((FrameLayout)this._$_findCachedViewById(ViewIds.flConfirm)).setOnClickListener(view -> onConfirmClicked(this, view));
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_all_term;
   }

   /**
    * Enables JavaScript, installs a client whose page callbacks do nothing plus a
    * ProgressChromeClient, then loads url. Any exception is printed, and the view keeps whatever
    * settings were applied before it.
    */
   public final void initWebView(WebView $this$initWebView, String url) {
      try {
         WebSettings settings = $this$initWebView.getSettings();
         settings.setJavaScriptEnabled(true);
         $this$initWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
               // Certificate errors are handled by the platform, which cancels the load.
               super.onReceivedSslError(view, handler, error);
            }
         });
         $this$initWebView.setWebChromeClient(new ProgressChromeClient());
         $this$initWebView.loadUrl(url);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Keeps cbTermAll equal to whether every visible box is checked, ignoring hidden sections.
    * ignoreCheckAllEvent is set only when setChecked will actually change cbTermAll, so
    * onTermAllChecked skips copying the state back and clears the flag. Example: app and
    * e-statement shown and checked, dreamWallet hidden: all three clauses are false, so cbTermAll
    * is checked.
    */
   public final void updateCheckAll() {
      if (!ThemeManager.INSTANCE.isSyncEnabled() && !((CheckBox)this._$_findCachedViewById(ViewIds.cbTermApp)).isChecked() || !ThemeManager.INSTANCE.isEstatementHidden() && !((CheckBox)this._$_findCachedViewById(ViewIds.cbTermEstatement)).isChecked() || !ThemeManager.INSTANCE.isDirty() && !((CheckBox)this._$_findCachedViewById(ViewIds.cbTermDreamWallet)).isChecked()) {
         if (((CheckBox)this._$_findCachedViewById(ViewIds.cbTermAll)).isChecked()) {
            this.ignoreCheckAllEvent = true;
            ((CheckBox)this._$_findCachedViewById(ViewIds.cbTermAll)).setChecked(false);
         }
      } else if (!((CheckBox)this._$_findCachedViewById(ViewIds.cbTermAll)).isChecked()) {
         this.ignoreCheckAllEvent = true;
         ((CheckBox)this._$_findCachedViewById(ViewIds.cbTermAll)).setChecked(true);
      }

   }

   /**
    * These setters are called from the request callbacks.
    */
   public final void setAppTermDone(boolean done) {
      this.appTermDone = done;
   }

   public final void setDreamWalletDone(boolean done) {
      this.dreamWalletDone = done;
   }

   /**
    * setupListeners runs before the boxes are checked so that each setChecked fires the listeners,
    * which then check cbTermAll and color the confirm button. loadTermStatus is started at the
    * same time and is not awaited.
    */
   @Override
   public void setupViews() {
      running = true;
      this.setupListeners();
      this.loadTermStatus();
      if (!ThemeManager.INSTANCE.isSyncEnabled()) {
         ((CheckBox)this._$_findCachedViewById(ViewIds.cbTermApp)).setChecked(true);
      }

      if (!ThemeManager.INSTANCE.isEstatementHidden()) {
         ((CheckBox)this._$_findCachedViewById(ViewIds.cbTermEstatement)).setChecked(true);
      }

      if (!ThemeManager.INSTANCE.isDirty()) {
         ((CheckBox)this._$_findCachedViewById(ViewIds.cbTermDreamWallet)).setChecked(true);
      }

   }

   public final void setEstatementDone(boolean done) {
      this.estatementDone = done;
   }

   public final void setEstatementError(String error) {
      this.estatementError = error;
   }

   public final void setDreamWalletStatus(int status) {
      this.dreamWalletStatus = status;
   }

   public final void setAppTermRegistered(boolean registered) {
      this.appTermRegistered = registered;
   }

   public final void setDreamWalletRegistered(boolean registered) {
      this.dreamWalletRegistered = registered;
   }

   public final void setEstatementRegistered(boolean registered) {
      this.estatementRegistered = registered;
   }

   /**
    * Dismisses loading, shows the dialog, then fills in one message per checked box and sets that
    * section's ThemeManager flag through setSyncEnabled, setCacheEnabled or setDirty. Boxes are
    * read at this point, so the report follows the checkbox state when the last request finished.
    */
   public final void showResultDialog() {
      // Shown only once every started request has finished.
      if (this.appTermDone && this.estatementDone && this.dreamWalletDone) {
         try {
            this.dismissLoading();
            ResultDialog dialog = new ResultDialog(this.getActivity(), R.style.AppTheme);
            // Confirm finishes with result 888 and dismiss with RESULT_OK; both close the screen.
            dialog.setListener(new ResultDialog.DialogListener() {
               @Override
               public void onConfirm() {
                  TermAllActivity.this.setResult(888);
                  TermAllActivity.this.finish();
               }

               @Override
               public void onDismiss() {
                  TermAllActivity.this.setResult(Activity.RESULT_OK);
                  TermAllActivity.this.finish();
               }
            });
            dialog.show();
            boolean appTermChecked = ((CheckBox)this._$_findCachedViewById(ViewIds.cbTermApp)).isChecked();
            // msg is the text shown when the app term did not register, and stays the dreamWallet
            // text unless a later branch replaces it.
            String msg = "\u0e23\u0e30\u0e1a\u0e1a\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e44\u0e14\u0e49\u0e43\u0e19\u0e02\u0e13\u0e30\u0e19\u0e35\u0e49 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e17\u0e33\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e43\u0e2b\u0e21\u0e48\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07";
            if (appTermChecked) {
               ThemeManager.INSTANCE.setSyncEnabled(true);
               boolean registered = this.appTermRegistered;
               // The second argument passes the success flag along with the text.
               dialog.setAppTermMessage(registered ? "\u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08" : msg, registered);
            }

            if (((CheckBox)this._$_findCachedViewById(ViewIds.cbTermEstatement)).isChecked()) {
               ThemeManager.INSTANCE.setCacheEnabled(true);
               // A failed e-statement shows estatementError as set by the request callback.
               dialog.setEstatementMessage(this.estatementRegistered ? "\u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08" : String.valueOf(this.estatementError), this.estatementRegistered);
            }

            if (((CheckBox)this._$_findCachedViewById(ViewIds.cbTermDreamWallet)).isChecked()) {
               ThemeManager.INSTANCE.setDirty(true);
               boolean registered = this.dreamWalletRegistered;
               // Trace: registered with status 0 gives the long text and the menu button;
               // registered with status 1 gives the short success text; not registered, or status
               // still -1, keeps msg.
               if (registered && this.dreamWalletStatus == 0) {
                  msg = "\u0e17\u0e48\u0e32\u0e19\u0e44\u0e14\u0e49\u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e2a\u0e21\u0e31\u0e04\u0e23\u0e43\u0e0a\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e40\u0e1a\u0e34\u0e01\u0e16\u0e2d\u0e19\u0e40\u0e07\u0e34\u0e19\u0e44\u0e1b\u0e22\u0e31\u0e07\u0e01\u0e23\u0e30\u0e40\u0e1b\u0e4b\u0e32\u0e40\u0e07\u0e34\u0e19\u0e2d\u0e34\u0e40\u0e25\u0e47\u0e01\u0e17\u0e23\u0e2d\u0e19\u0e34\u0e01\u0e2a\u0e4c (DREAMwallet) \u0e40\u0e23\u0e35\u0e22\u0e1a\u0e23\u0e49\u0e2d\u0e22\u0e41\u0e25\u0e49\u0e27 \u0e42\u0e14\u0e22\u0e17\u0e48\u0e32\u0e19\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e1b\u0e34\u0e14\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e44\u0e14\u0e49\u0e17\u0e35\u0e48 \u201c\u0e40\u0e21\u0e19\u0e39 DREAMwallet\u201d \u0e1a\u0e19\u0e2b\u0e19\u0e49\u0e32 Home \u0e2b\u0e23\u0e37\u0e2d\u0e01\u0e14 \u201c\u0e16\u0e31\u0e14\u0e44\u0e1b\u201d \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e40\u0e02\u0e49\u0e32\u0e2a\u0e39\u0e48\u0e02\u0e31\u0e49\u0e19\u0e15\u0e2d\u0e19\u0e01\u0e32\u0e23\u0e40\u0e1b\u0e34\u0e14\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19 \u0e2b\u0e32\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e2a\u0e2d\u0e1a\u0e16\u0e32\u0e21\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e40\u0e15\u0e34\u0e21 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e15\u0e34\u0e14\u0e15\u0e48\u0e2d\u0e1d\u0e48\u0e32\u0e22\u0e25\u0e39\u0e01\u0e04\u0e49\u0e32\u0e2a\u0e31\u0e21\u0e1e\u0e31\u0e19\u0e18\u0e4c \u0e42\u0e17\u0e23. 0 2000 0000 \u0e02\u0e2d\u0e1a\u0e04\u0e38\u0e13\u0e04\u0e48\u0e30";
               } else if (registered && this.dreamWalletStatus == 1) {
                  msg = "\u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08";
               }

               if (registered && this.dreamWalletStatus == 0) {
                  dialog.showDreamWalletMenuButton();
               }

               dialog.setDreamWalletMessage(msg, this.dreamWalletRegistered);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   @Override
   public void onDestroy() {
      // Cleared before super.onDestroy so isRunning reads false from here on.
      running = false;
      super.onDestroy();
   }

   /**
    * Looks each id up once and caches the view; an id with no view returns null, is not cached and
    * is looked up again on the next call.
    */
   public View _$_findCachedViewById(int id) {
      Map<Integer, View> cache = this._$_findViewCache;
      View view = cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view == null) {
            return null;
         }

         cache.put(id, view);
      }

      return view;
   }

   /**
    * Same pattern as requestAppTerm but with the secondary card's values and the fixed arguments 1
    * and 0.
    */
   public final void requestDreamWalletTerm() {
      this.dreamWalletRegistered = false;
      this.dreamWalletDone = false;
      ApiService service = ApiClient2.INSTANCE.getApiService();
      ApiService.DefaultImpls.acceptDreamPlusTerm(service, ThemeManager.INSTANCE.getSecondaryCart().getCardNumber(), ThemeManager.INSTANCE.getSecondaryCart().getCardActivate(), ThemeManager.INSTANCE.getSecondaryCart().getCardType(), ThemeManager.INSTANCE.getSecondaryCart().getContractNumber(), 1, 0, null, 64, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
               if (response.isSuccessful()) {
                  JsonWrapper json = new JsonWrapper(response.body().string());
                  if (json.optInt("status", 0) == 1) {
                     TermAllActivity.this.setDreamWalletRegistered(true);
                  }
               }

               TermAllActivity.this.setDreamWalletDone(true);
               tryShowResult(TermAllActivity.this);
            } catch (Throwable throwable) {
               throw rethrow(throwable);
            }
         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            // A network failure counts as finished but not registered.
            TermAllActivity.this.setDreamWalletDone(true);
            tryShowResult(TermAllActivity.this);
         }

         // Rethrows checked exceptions unchanged without declaring them.
         @SuppressWarnings("unchecked")
         private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T)thrown;
         }
      });
   }

   /**
    * Exposes the running flag without an instance.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final boolean isRunning() {
         return TermAllActivity.getRunning();
      }
   }
}
