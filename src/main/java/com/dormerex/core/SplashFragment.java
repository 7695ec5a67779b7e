/*
 * Runs the splash screen's startup sequence. onCreate reads the menu selection argument and
 * deletes the cached Doc folder. onViewCreated starts the version check, which either stops the
 * app with a dialog (service closed or forced update) or calls initLocationAndLoad. That method
 * records device and app info, then fires the init request and the DreamPlus config request, and
 * resets the session if it has expired. The init response fills the ThemeManager singleton, fires
 * the apply-info request, opens MainMenuActivity and finishes the host activity. The "data" field
 * of each response body is decrypted before it is parsed.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormerex.android.umay.activitys.MainMenuActivity;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public final class SplashFragment extends ScreenFragment {
   /**
    * Holder for the factory method and the preference-name accessor.
    */
   public static final Companion Companion = new Companion();
   public static String prefName = "ssf";
   /**
    * Menu index forwarded to MainMenuActivity as "notiSelectMenu"; it stays 0 when the fragment
    * has no arguments.
    */
   public int selectedMenu = 0;
   /**
    * Emptied by clearViews when the view is destroyed.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public final int getLayoutResId() {
      return com.dormerex.android.umay.R.layout.activity_splash_screen;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Passes false so the fragment machinery, not the inflater, attaches the view to the
      // container.
      return inflater.inflate(this.getLayoutResId(), container, false);
   }

   public final void requestApplyInfo() {
      // On a successful response with status 1, stores the ApplyCard and Promotion strings, then
      // splits the contact field on "|" into notice text, phone and line.
      ApiService.Companion.getConfig(ApiClient.instance.getApiService(), null, 1, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.isSuccessful()) {
               JsonWrapper json;
               ThemeManager manager;
               try {
                  ResponseBody body = response.body();
                  JsonWrapper resp = new JsonWrapper(body != null ? body.string() : null);
                  // A missing status reads as 0, so it shows the server's message and finishes,
                  // just like an explicit failure status.
                  if (resp.readInt("status", 0) != 1) {
                     SplashFragment.this.showFinishingDialog(resp.readString("friendly_msg_th", ""), true);
                     return;
                  }

                  // A decryption or parse failure lands in the catch, which logs and returns
                  // before any contact field is set.
                  String payload = (new Decryptor()).decrypt(resp.getString("data"));
                  json = new JsonWrapper(payload);
                  manager = ThemeManager.instance;
                  manager.setApplyCard(json.readString("ApplyCard", ""));
                  manager.setPromotion(json.readString("Promotion", ""));
               } catch (Exception e) {
                  e.printStackTrace();
                  return;
               }

               try {
                  // Example: "Notice|0123|abc" fills all three setters. An empty string splits
                  // into one empty part, so setNoticeText("") runs and get(1) throws into the
                  // silent catch; setters already run stay applied.
                  List data = StringsKt.split(json.readString("ContactUmayPlus", ""), new String[]{"|"}, false, 0);
                  manager.setNoticeText((String)data.get(0));
                  manager.setContactPhone((String)data.get(1));
                  manager.setContactLine((String)data.get(2));
               } catch (Exception e) {
               }
            } else {
               SplashFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
            }

         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            try {
               SplashFragment.this.showFinishingDialog(ThemeManager.instance.getNoticeText(), true);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
   }

   public final void initLocationAndLoad() {
      ThemeManager manager = ThemeManager.instance;
      // Stores the device's Android ID through setAppName.
      manager.setAppName(DeviceInfo.INSTANCE.getAndroidId(this.requireActivity()));
      SessionManager tracker = SessionManager.instance;
      manager.setAppInfo(tracker.getAppInfo(this.requireActivity()));
      // Both requests are enqueued back to back, so the order of their responses is not fixed.
      this.fetchTermsAndOpenMenu();
      this.fetchDreamPlusConfig();
      // The reset runs after both requests are already enqueued.
      if (tracker.isSessionExpired(this.requireActivity())) {
         this.resetSession();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViews();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The version check starts each time the view is created.
      this.checkAppUpdate();
   }

   @Override
   public void clearViews() {
      viewCache.clear();
   }

   public final void checkAppUpdate() {
      // Both the response and failure callbacks below dismiss this indicator.
      this.showLoading();
      ApiService.Companion.checkVersion(ApiClient.instance.getApiService(), null, 1, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            SplashFragment.this.dismissLoading();
            if (response.isSuccessful()) {
               try {
                  ResponseBody body = response.body();
                  String text = body != null ? body.string() : null;

                  // Any exception in this parse chain falls to the catch, which logs and continues
                  // with initLocationAndLoad, so a malformed version response does not block
                  // startup.
                  JSONObject resp = new JsonWrapper(text);
                  String payload = (new Decryptor()).decrypt(resp.getString("data"));
                  JsonWrapper data = new JsonWrapper(payload);
                  JsonWrapper update = data.optJsonObject("update");
                  JsonWrapper open = data.optJsonObject("open");
                  JSONArray vcArr = data.getJSONArray("vc");
                  // is_open defaults to true, so a missing flag keeps the app running.
                  if (open.readBoolean("is_open", true)) {
                     int length = vcArr.length();
                     boolean showForce = false;

                     // The first entry newer than the installed version decides whether the update is forced
                     for (int i = 0; i < length; i++) {
                        JsonWrapper vcObj = new JsonWrapper(vcArr.getString(i));
                        // Example: threshold 1.2 with entries v=1.1, v=1.3 force=true, v=1.4
                        // force=false stops at 1.3 and forces the update. If no entry exceeds the
                        // threshold, showForce stays false.
                        if (ThemeManager.instance.getThreshold() < vcObj.readDouble("v", 0.0D)) {
                           showForce = vcObj.readBoolean("force", false);
                           break;
                        }
                     }

                     if (showForce) {
                        String message = update.readString("update_msg_th", "กรุณา download เวอร์ชั่นใหม่");
                        String link = update.readString("link_app", "https://www.google.com/");
                        SplashFragment fragment = SplashFragment.this;
                        // The confirm action opens the link through a VIEW intent and then
                        // finishes the host activity.
                        fragment.showConfirmDialog(message, "Download", () -> openLinkAndFinish(fragment, link));
                     } else {
                        SplashFragment.this.initLocationAndLoad();
                     }
                  } else {
                     // Shows the closure message, with a fixed fallback text, and finishes the
                     // activity from the message's callback.
                     String message = open.readString("close_msg_th", "ขออภัยระบบไม่สามารถใช้งานได้ชั่วคราว");
                     SplashFragment fragment = SplashFragment.this;
                     fragment.showMessage(message, () -> finishActivity(fragment));
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  SplashFragment.this.initLocationAndLoad();
               }
            } else {
               // A non-success HTTP response is handled like "no forced update" and startup
               // continues.
               SplashFragment.this.initLocationAndLoad();
            }

         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            SplashFragment.this.dismissLoading();
            // Unlike a non-success response, a connection failure ends startup with a finishing
            // dialog.
            SplashFragment.this.showFinishingDialog("Cannot connect to internet", true);
         }

         public static final void openLinkAndFinish(SplashFragment fragment, String link) {
            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
            Activity activity = fragment.getActivity();
            activity.finish();
         }

         public static final void finishActivity(SplashFragment fragment) {
            Activity activity = fragment.getActivity();
            activity.finish();
         }
      });
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getArguments() != null) {
         // getArguments was checked first, so requireArguments does not throw here.
         this.selectedMenu = this.requireArguments().getInt("notiSelectMenu", 0);
      }

      // The Doc cache is deleted each time the fragment is created.
      this.clearDocCache();
   }

   public final void clearDocCache() {
      try {
         // Resolves to the app's internal files directory plus "/Doc".
         File directory = new File(this.requireActivity().getFilesDir() + File.separator + "Doc");
         if (directory.exists()) {
            // Any error is swallowed, so a failed cleanup never stops startup.
            FilesKt.deleteRecursively(directory);
         }
      } catch (Exception e) {
      }

   }

   public final void fetchDreamPlusConfig() {
      ApiClient.instance.getApiService().getDreamPlusConfig().enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Also hides the indicator shown by fetchTermsAndOpenMenu, so whichever of the two
            // responses arrives first hides it.
            SplashFragment.this.dismissLoading();
            if (response.isSuccessful()) {
               try {
                  ResponseBody body = response.body();
                  JsonWrapper responseJson = new JsonWrapper(body != null ? body.string() : null);
                  // A status other than 1 is ignored silently: no dialog, and the history list is
                  // left unchanged.
                  if (responseJson.readInt("status", 0) != 1) {
                     return;
                  }

                  String payload = (new Decryptor()).decrypt(responseJson.getString("data"));
                  JSONObject dataJson = new JsonWrapper(payload);

                  try {
                     // The list is cleared before parsing, so a failure partway through keeps only
                     // the entries added so far.
                     ThemeManager.instance.getHistory().clear();
                     JSONArray configArr = dataJson.getJSONArray("config_dreamplus");
                     int length = configArr.length();
                     for (int i = 0; i < length; i++) {
                        ThemeManager.instance.getHistory().add(new DreamPlusConfig(new JsonWrapper(configArr.getString(i))));
                     }
                  } catch (Exception e) {
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
         }
      });
   }

   public final void fetchTermsAndOpenMenu() {
      this.showLoading();
      ApiService.Companion.dataInit(ApiClient.instance.getApiService(), null, 1, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            SplashFragment.this.dismissLoading();
            if (response.isSuccessful()) {
               try {
                  ResponseBody body = response.body();
                  JsonWrapper resp = new JsonWrapper(body != null ? body.string() : null);
                  // A status other than 1 shows the server's message and stops before navigation.
                  if (resp.readInt("status", 0) != 1) {
                     SplashFragment.this.showFinishingDialog(resp.readString("friendly_msg_th", ""), true);
                     return;
                  }

                  String payload = (new Decryptor()).decrypt(resp.getString("data"));
                  JsonWrapper json = new JsonWrapper(payload);
                  ThemeManager manager = ThemeManager.instance;
                  manager.setTermText(json.readString("term", ""));
                  manager.setPremiumUser(json.readBoolean("dreamplus_scanqr", false));

                  try {
                     // Each section is cleared and refilled inside its own catch, so one malformed
                     // array does not skip the sections after it.
                     manager.getListeners().clear();
                     JSONArray bannerArr = json.getJSONArray("banner");
                     int length = bannerArr.length();
                     for (int i = 0; i < length; i++) {
                        ThemeManager.instance.getListeners().add(new Banner(new JsonWrapper(bannerArr.getString(i))));
                     }
                  } catch (Exception e) {
                  }

                  try {
                     ThemeManager.instance.getDownloadQueue().clear();
                     JSONArray promoArr = json.getJSONArray("promotion");
                     int length = promoArr.length();
                     for (int i = 0; i < length; i++) {
                        ThemeManager.instance.getDownloadQueue().add(new Promotion(new JsonWrapper(promoArr.getString(i))));
                     }
                  } catch (Exception e) {
                  }

                  try {
                     JSONArray termsArr = json.getJSONArray("terms");
                     // Only the first term entry is used; an empty or missing array keeps whatever
                     // term was stored before.
                     if (termsArr.length() > 0) {
                        ThemeManager.instance.setPrimaryCart(new Term(new JsonWrapper(termsArr.getString(0))));
                     }
                  } catch (Exception e) {
                  }

                  try {
                     JSONArray dreamPlusTermArr = json.getJSONArray("dreamplus_term");
                     if (dreamPlusTermArr.length() > 0) {
                        ThemeManager.instance.setSecondaryCart(new Term(new JsonWrapper(dreamPlusTermArr.getString(0))));
                     }
                  } catch (Exception e) {
                  }

                  // Enqueued just before the activity finishes; its callbacks still refer to this
                  // fragment.
                  SplashFragment.this.requestApplyInfo();
                  Intent intent = new Intent(SplashFragment.this.getActivity(), MainMenuActivity.class);
                  // Forwards the menu index read in onCreate.
                  intent.putExtra("notiSelectMenu", SplashFragment.this.selectedMenu);
                  SplashFragment.this.startActivity(intent);
                  Activity activity = SplashFragment.this.getActivity();
                  activity.finish();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            } else {
               // For a non-success response, shows the notice text kept in ThemeManager from an
               // earlier run.
               SplashFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
            }

         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            SplashFragment.this.dismissLoading();

            try {
               // The dialog call is wrapped so an exception while showing it is only logged.
               SplashFragment.this.showFinishingDialog(ThemeManager.instance.getNoticeText(), true);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
   }

   public static final class Companion {
      public Companion() {
      }

      public final String getPrefName() {
         return SplashFragment.prefName;
      }

      /**
       * Stores notiSelectMenu in the arguments Bundle, which onCreate reads back.
       */
      public final SplashFragment newInstance(int notiSelectMenu) {
         SplashFragment fragment = new SplashFragment();
         Bundle args = new Bundle();
         args.putInt("notiSelectMenu", notiSelectMenu);
         fragment.setArguments(args);
         return fragment;
      }
   }
}
