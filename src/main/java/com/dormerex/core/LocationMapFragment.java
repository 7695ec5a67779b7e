/*
 * Hosts a location screen with a map tab and a list tab that swap child fragments inside
 * R.id.flContainer. Once the view exists, onViewCreated starts loadLocationData, which fetches
 * branch data, decodes the payload, refills the shared amphur, province and branch lists in
 * ThemeManager and then opens the map tab; failures end in a finishing dialog. Tab taps restyle
 * the two icons and labels before replacing the child fragment. View lookups go through
 * findViewCached, whose cache is cleared in onDestroyView so no views outlive their layout.
 */
package com.dormerex.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationMapFragment extends ScreenFragment {
   public static final LocationMapFragment.Companion Companion;
   /**
    * Static and shared by all instances, starting as lf; read through getFilterType or the
    * companion.
    */
   public static String filterType;
   /**
    * Maps view ids to views found under getView(); filled by findViewCached and emptied by
    * clearViews.
    */
   public Map<Integer, View> viewCache;

   static {
      Companion = new LocationMapFragment.Companion((DefaultConstructorMarker) null);
      filterType = "lf";
   }

   public LocationMapFragment() {
      this.viewCache = new LinkedHashMap<>();
   }

   /**
    * Static target of the map container's click lambda; the fragment argument must be non-null or
    * checkNotNullParameter throws.
    */
   public static final void onMapTabClicked(LocationMapFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.showMapTab();
   }

   public static final void onListTabClicked(LocationMapFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.showListTab();
   }

   public static final String getFilterType() {
      return filterType;
   }

   /**
    * Needs the view to be present: findViewCached returns null without it and the cast calls would
    * then throw. Each call builds a new LocationListFragment and swaps it in under that class's
    * tag.
    */
   public final void showListTab() {
      ((ImageView) this.findViewCached(ViewIds.iconMap)).setImageResource(R.drawable.btn_map_location_noactive);
      ((ImageView) this.findViewCached(ViewIds.iconList)).setImageResource(R.drawable.btn_map_list_active);
      ((NormalTextView) this.findViewCached(ViewIds.textMap)).setTextColor(this.getResources().getColor(R.color.colorTextGray));
      ((NormalTextView) this.findViewCached(ViewIds.textList)).setTextColor(this.getResources().getColor(R.color.colorBGBlue3));
      LocationListFragment.Companion companion = LocationListFragment.Companion;
      this.replaceFragment(companion.newInstance(), companion.getTag());
   }

   /**
    * Mirror of showListTab for the map side; the tag is LocationMapFragment2.defaultType, and a
    * null instance or tag throws before any transaction starts.
    */
   public final void showMapTab() {
      ((ImageView) this.findViewCached(ViewIds.iconMap)).setImageResource(R.drawable.btn_map_location_active);
      ((ImageView) this.findViewCached(ViewIds.iconList)).setImageResource(R.drawable.btn_map_list_noactive);
      ((NormalTextView) this.findViewCached(ViewIds.textMap)).setTextColor(this.getResources().getColor(R.color.colorBGBlue3));
      ((NormalTextView) this.findViewCached(ViewIds.textList)).setTextColor(this.getResources().getColor(R.color.colorTextGray));
      LocationMapFragment2 mapFragment = LocationMapFragment2.newInstance();
      Intrinsics.checkNotNullExpressionValue(mapFragment, "newInstance()");
      String tag = LocationMapFragment2.defaultType;
      Intrinsics.checkNotNullExpressionValue(tag, "TAG");
      this.replaceFragment(mapFragment, tag);
   }

   /**
    * Called from the branch response callback once the lists are loaded.
    */
   public static final void openDefaultMap(LocationMapFragment fragment) {
      fragment.showMapTab();
   }

   public final void replaceFragment(Fragment fragment, String tag) {
      // replace removes whatever child sits in the container, and commit schedules the transaction
      // rather than running it immediately.
      this.getChildFragmentManager().beginTransaction().replace(R.id.flContainer, fragment, tag).commit();
   }

   @Override
   public void clearViews() {
      // Dropping cached views forces fresh lookups against getView() on the next access.
      this.viewCache.clear();
   }

   /**
    * Only non-null lookups are cached. It returns null when getView() is null or the id is absent, and
    * a later call retries.
    */
   public View findViewCached(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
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

   public final int getLayoutId() {
      return R.layout.fragment_location;
   }

   public final void loadLocationData() {
      // The loading indicator shown here is dismissed first in both callbacks, whatever the
      // outcome.
      this.showLoading();
      ApiClient2 client = ApiClient2.instance;
      ApiService service = client.getApiService();
      Call<ResponseBody> call = ApiService.Companion.getBranch(service, (String) null, 1, (Object) null);
      // enqueue returns at once and the request runs asynchronously, so the lists are filled and
      // the map tab opens only after this method has returned.
      call.enqueue(new Callback<ResponseBody>() {
         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            LocationMapFragment.this.dismissLoading();

            try {
               // A failure in showing the dialog is only printed, so it cannot escape the
               // callback.
               LocationMapFragment.this.showFinishingDialog(ThemeManager.instance.getNoticeText(), true);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            LocationMapFragment.this.dismissLoading();
            // A non-2xx response skips parsing and shows the notice text, as the outer catch does
            // for any error while reading or decoding the body.
            if (response.isSuccessful()) {
               try {
                  ResponseBody body = response.body();
                  String content;
                  if (body != null) {
                     content = body.string();
                  } else {
                     content = null;
                  }
                  // A null body throws here and lands in the outer catch, which prints it and shows
                  // the notice text.
                  Intrinsics.checkNotNull(content);
                  JsonWrapper json = new JsonWrapper(content);
                  // Any status other than 1 shows the friendly_msg_th field, read with an
                  // empty-string fallback, instead of loading lists.
                  if (json.readInt("status", 0) == 1) {
                     // The data field is a string that Decryptor turns into the JSON text holding
                     // the three lists.
                     String decoded = new Decryptor().decode(json.getString("data"));
                     JSONObject data = new JsonWrapper(decoded);

                     // A missing or malformed list is skipped
                     try {
                        // Each list is cleared before parsing, so a missing key leaves it empty
                        // and a bad element leaves only the entries added before it.
                        ThemeManager.instance.getAmphurList().clear();
                        JSONArray items = data.getJSONArray("listAmphur");
                        int length = items.length();
                        for (int index = 0; index < length; index++) {
                           // Each array element is read as a string and parsed again into its own
                           // JsonWrapper.
                           ThemeManager.instance.getAmphurList().add(new Amphur(new JsonWrapper(items.getString(index)), false, 2, null));
                        }
                     } catch (Exception e) {
                     }

                     try {
                        ThemeManager.instance.getProvinceList().clear();
                        JSONArray items = data.getJSONArray("listProvince");
                        int length = items.length();
                        for (int index = 0; index < length; index++) {
                           ThemeManager.instance.getProvinceList().add(new Province(new JsonWrapper(items.getString(index)), false, 2, null));
                        }
                     } catch (Exception e) {
                     }

                     try {
                        ThemeManager.instance.getBranchList().clear();
                        JSONArray items = data.getJSONArray("listBranch");
                        int length = items.length();
                        for (int index = 0; index < length; index++) {
                           ThemeManager.instance.getBranchList().add(new Place(new JsonWrapper(items.getString(index))));
                        }
                     } catch (Exception e) {
                     }

                     // The map tab opens even if some lists failed to parse, since each block
                     // swallows its own error.
                     LocationMapFragment.openDefaultMap(LocationMapFragment.this);
                  } else {
                     LocationMapFragment.this.showFinishingDialog(json.readString("friendly_msg_th", ""), true);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  LocationMapFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
               }
            } else {
               LocationMapFragment.this.showFinishingDialog(String.valueOf(ThemeManager.instance.getNoticeText()), true);
            }
         }
      });
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment manager attaches the returned view to container
      // itself.
      return inflater.inflate(this.getLayoutId(), container, false);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.restoreArguments(savedInstanceState);
      this.getArguments();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViews();
   }

   @Override
   public void onStart() {
      super.onStart();
   }

   @Override
   public void onStop() {
      super.onStop();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.setScreenName("\u0e17\u0e35\u0e48\u0e15\u0e31\u0e49\u0e07\u0e2a\u0e32\u0e02\u0e32");
      // getView() already returns the inflated layout here, so findViewCached can resolve the two
      // tab containers.
      this.loadLocationData();
      ((FrameLayout) this.findViewCached(ViewIds.flMap)).setOnClickListener(clicked -> onMapTabClicked(this, clicked));
      ((FrameLayout) this.findViewCached(ViewIds.flList)).setOnClickListener(clicked -> onListTabClicked(this, clicked));
   }

   public final void restoreArguments(Bundle savedInstanceState) {
   }

   /**
    * Factory and accessor companion; newInstance gives each fragment an empty argument Bundle, so
    * getArguments() is non-null from onCreate on.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final String getFilterType() {
         return LocationMapFragment.getFilterType();
      }

      public final LocationMapFragment newInstance() {
         LocationMapFragment fragment = new LocationMapFragment();
         fragment.setArguments(new Bundle());
         return fragment;
      }
   }
}
