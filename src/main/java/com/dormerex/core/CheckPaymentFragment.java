/*
 * Fetches payment-check records from a remote API and shows them as a sorted list, with back and
 * reload controls. Once the view is created, setupListeners wires the buttons and starts
 * loadCheckPayments, whose callback parses the response, decrypts and parses the "data" array,
 * sorts it with PaymentComparator and binds it to a RecyclerView through CheckPaymentAdapter. A
 * 403 error code refreshes the token and reloads through CheckPaymentRetryCallback, which calls
 * retryLoad; other failures show a finishing dialog. Views are looked up through viewCache, which
 * is emptied when the view is destroyed.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormerex.android.umay.views.NormalTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class CheckPaymentFragment extends ScreenFragment {
   public static final CheckPaymentFragment.Companion Companion = new CheckPaymentFragment.Companion(null);
   public static String paymentCode = "cp";
   /**
    * Maps view ids to views already found in the current root view; insertion-ordered and filled
    * only by getCachedView.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   /**
    * Static entry point that CheckPaymentRetryCallback uses to restart the fetch after a token
    * refresh.
    */
   public static final void retryLoad(CheckPaymentFragment fragment) {
      fragment.loadCheckPayments();
   }

   public static final String getPaymentCode() {
      return paymentCode;
   }

   /**
    * Finishes the host activity, which closes this screen.
    */
   public static final void onBackClick(CheckPaymentFragment fragment, View view) {
      Activity activity = fragment.getActivity();
      activity.finish();
   }

   /**
    * The reload icon repeats the whole fetch, including the loading indicator.
    */
   public static final void onReloadClick(CheckPaymentFragment fragment, View view) {
      fragment.loadCheckPayments();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(this.getLayoutId(), container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Dropping the cached views here means a recreated view hierarchy gets fresh lookups instead
      // of views from the old one.
      this.clearViews();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.setupListeners();
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   // Finds a view in the fragment's root view once and caches it by id.
   public View getCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      // Misses are never cached: with no root view or no matching id the method returns null, so a
      // later call tries the lookup again.
      if (view == null) {
         View root = this.getView();
         if (root != null) {
            view = root.findViewById(id);
            if (view != null) {
               cache.put(id, view);
               return view;
            }
         }
         view = null;
      }
      return view;
   }

   /**
    * Shows the loading indicator and enqueues an asynchronous request; both callbacks dismiss the
    * indicator before doing anything else.
    */
   public final void loadCheckPayments() {
      this.showLoading();
      ApiService.DefaultImpls.getPaymentCheck(ApiClient2.instance.getApiService(), ThemeManager.instance.getAppNameValue(), null, 2, null).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            CheckPaymentFragment.this.dismissLoading();
            if (response.isSuccessful()) {
               try {
                  ResponseBody body = response.body();
                  String json;
                  // A missing body leaves json null, and that null is still handed to JsonWrapper.
                  if (body != null) {
                     json = body.string();
                  } else {
                     json = null;
                  }
                  JsonWrapper result = new JsonWrapper(json);
                  // A missing "status" reads as 0, so only an explicit 1 takes the success path;
                  // otherwise the error code is checked next.
                  if (result.getIntOrDefault("status", 0) == 1) {
                     // A failure while writing the date (dd/MM/yyyy) and time (HH:mm:ss) label is
                     // swallowed so the list still renders.
                     try {
                        Date now = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                        ((NormalTextView) CheckPaymentFragment.this.getCachedView(ViewIds.textReceivedDate))
                              .setText("ข้อมูล ณ วันที่ " + dateFormat.format(now) + " เวลา " + timeFormat.format(now));
                     } catch (Exception e) {
                     }

                     // The "data" field is decrypted and then parsed as a JSON array; each element
                     // is read as a string and wrapped in its own JsonWrapper.
                     JSONArray array = new JSONArray(new Decryptor().decrypt(result.getString("data")));
                     ArrayList<CheckPaymentDao> list = new ArrayList<>();
                     int length = array.length();

                     for (int i = 0; i < length; i++) {
                        CheckPaymentDao item = new CheckPaymentDao(new JsonWrapper(array.getString(i)));
                        // Codes starting with "39" are given type 0.
                        if (StringsKt.trim(item.getContractNumber()).toString().startsWith("39")) {
                           item.setType(0);
                        }

                        try {
                           list.add(item);
                        } catch (Exception e) {
                        }
                     }

                     // Sorting by type is stable, so items with equal types keep their order from
                     // the response, and a type-0 item moves ahead of a type-1 item.
                     if (list.size() > 1) {
                        CollectionsKt.sortWith(list, new PaymentComparator<>());
                     }

                     Activity activity = CheckPaymentFragment.this.getActivity();
                     CheckPaymentAdapter adapter = new CheckPaymentAdapter(activity, list);
                     // The click listener gets the same list instance as the adapter, so a clicked
                     // position indexes the item the adapter shows.
                     adapter.setOnItemClickListener(new PaymentItemClickListener(CheckPaymentFragment.this, list));
                     RecyclerView recyclerView = (RecyclerView) CheckPaymentFragment.this.getCachedView(ViewIds.recyclerView);
                     // Orientation 1 is vertical and false means not reversed, so rows run top to
                     // bottom in list order.
                     recyclerView.setLayoutManager(new LinearLayoutManager(CheckPaymentFragment.this.getActivity(), 1, false));
                     ((RecyclerView) CheckPaymentFragment.this.getCachedView(ViewIds.recyclerView)).setAdapter(adapter);
                  } else if (result.getIntOrDefault("error_code", 0) == 403) {
                     // Reloads through CheckPaymentRetryCallback once the token has been refreshed.
                     CheckPaymentFragment fragment = CheckPaymentFragment.this;
                     fragment.refreshToken(new CheckPaymentRetryCallback(fragment));
                  } else {
                     // Any other outcome shows the server's "friendly_msg_th" text, or an empty
                     // string when that field is absent.
                     CheckPaymentFragment.this.showFinishingDialog(result.getStringOrDefault("friendly_msg_th", ""), true);
                  }
               } catch (Exception e) {
                  // Parse or decrypt errors, and any other exception in this block, fall back to
                  // the theme's generic notice text.
                  e.printStackTrace();
                  CheckPaymentFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
               }
            } else {
               CheckPaymentFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
            }

         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Network or transport failures dismiss the loading indicator and show the generic
            // notice text.
            CheckPaymentFragment.this.dismissLoading();

            try {
               // A failure while showing the dialog is logged rather than thrown out of the
               // callback.
               CheckPaymentFragment.this.showFinishingDialog(ThemeManager.instance.getNoticeText(), true);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
   }

   public final int getLayoutId() {
      return com.dormerex.android.umay.R.layout.activity_check_payment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getArguments();
   }

   public final void setupListeners() {
      // Local alias captured by the two click lambdas.
      CheckPaymentFragment fragment = this;
      ((Button) this.getCachedView(ViewIds.buttonBack)).setOnClickListener(view -> onBackClick(fragment, view));
      ((ImageView) this.getCachedView(ViewIds.iconReload)).setOnClickListener(view -> onReloadClick(fragment, view));
      // Loading starts here, so each new view creation triggers a fresh fetch.
      this.loadCheckPayments();
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final String getPaymentCode() {
         return CheckPaymentFragment.getPaymentCode();
      }

      /**
       * Attaches an empty Bundle as the arguments of the new fragment.
       */
      public final CheckPaymentFragment newInstance() {
         CheckPaymentFragment fragment = new CheckPaymentFragment();
         fragment.setArguments(new Bundle());
         return fragment;
      }
   }
}
