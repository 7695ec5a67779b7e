/*
 * Shows a list of locations that can be narrowed by province and then by district, and opens a
 * tapped location in the maps app. The full set of items comes from
 * ThemeManager.instance.getPendingItems(), provinces from getSyncQueue() and districts from
 * getPendingOrders(). The selection is kept in static fields, so every instance shares it and
 * onViewCreated can restore the labels and the filter from it. Each dialog choice updates the
 * static selection and its label, then calls refreshList. refreshList rebuilds the locations list
 * in place and notifies the RecyclerView's adapter.
 */
package com.dormerex.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormerex.android.umay.views.NormalTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class LocationListFragment extends Fragment
{

    /**
     * Maps a view id to its view. findCachedView fills it, and it is emptied in onDestroyView so
     * stale views are not reused.
     */
    public Map<Integer, View> viewCache;
    /**
     * The list passed to the adapter in onViewCreated. refreshList clears and refills this same
     * object instead of assigning a new list.
     */
    public ArrayList<LocationItem> locations;
    /**
     * Static, so every instance shares it and it stays set after the view is destroyed. Null means
     * no district filter.
     */
    public static Amphur selectedAmphur;
    /**
     * Null means no province filter. Choosing a province always clears selectedAmphur.
     */
    public static Province selectedProvince;
    public static final Companion Companion = new Companion();
    public static String tag = "llf";

    public LocationListFragment() {
        this.locations = new ArrayList<LocationItem>();
        this.viewCache = new LinkedHashMap<>();
    }

    public static final String getTagName() {
        return LocationListFragment.tag;
    }

    public static final void onAmphurClick(final LocationListFragment this$0, final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showAmphurDialog();
    }

    public static final void onProvinceClick(final LocationListFragment this$0, final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showProvinceDialog();
    }

    /**
     * Dialog entries are shifted by one against $arrayAmuper. For example, which = 2 picks
     * $arrayAmuper.get(1), the second district of the selected province, not the second entry of
     * getPendingOrders().
     */
    public static final void onAmphurSelected(final ArrayList<Amphur> $arrayAmuper, final LocationListFragment this$0, final String[] $list, final DialogInterface dialogInterface, final int which) {
        Intrinsics.checkNotNullParameter($arrayAmuper, "$arrayAmuper");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($list, "$list");
        // Entry 0 is "all districts"
        selectedAmphur = which > 0 ? $arrayAmuper.get(which - 1) : null;
        ((NormalTextView) this$0.findCachedView(ViewIds.textAmphur)).setText($list[which]);
        this$0.refreshList();
    }

    /**
     * Clears the district first, so the filter never pairs the new province with a district chosen
     * under another one. The district label is reset to the same text as the district dialog's
     * first entry. For example, which = 3 picks getSyncQueue().get(2).
     */
    public static final void onProvinceSelected(final LocationListFragment this$0, final String[] $list, final DialogInterface dialogInterface, final int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($list, "$list");
        selectedAmphur = null;
        // Entry 0 is "all provinces"
        selectedProvince = which > 0 ? ThemeManager.instance.getSyncQueue().get(which - 1) : null;
        ((NormalTextView) this$0.findCachedView(ViewIds.textProvince)).setText($list[which]);
        ((NormalTextView) this$0.findCachedView(ViewIds.textAmphur)).setText("\u0e17\u0e38\u0e01\u0e40\u0e02\u0e15");
        this$0.refreshList();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(this.getLayoutResId(), container, false);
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
    public void onResume() {
        super.onResume();
    }

    /**
     * Copies every item of getPendingItems() into a new list and builds the adapter on it.
     * refreshList runs only when a province is already selected, so with no province the
     * unfiltered list built here is what shows.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.locations = new ArrayList<LocationItem>();
        for (int i = 0, size = ThemeManager.instance.getPendingItems().size(); i < size; ++i) {
            this.locations.add(ThemeManager.instance.getPendingItems().get(i));
        }
        final FragmentActivity activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        final ArrayList<LocationItem> locations = this.locations;
        Intrinsics.checkNotNull(locations);
        final LocationAdapter adapter = new LocationAdapter(activity, locations);
        adapter.setOnItemClickListener(new LocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, final LocationItem locationItem) {
                Intrinsics.checkNotNullParameter(locationItem, "data");
                final String string = "http://maps.google.com/maps?q=loc:" + locationItem.getLatitude() + "," + locationItem.getLongitude() + " (" + locationItem.getName() + ")";
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(string));
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                LocationListFragment.this.startActivity(intent);
            }
        });
        ((RecyclerView) this.findCachedView(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(this.getActivity(), 1, false));
        ((RecyclerView) this.findCachedView(ViewIds.recyclerView)).setAdapter(adapter);
        ((FrameLayout) this.findCachedView(ViewIds.flPAmphur)).setOnClickListener(clicked -> onAmphurClick(this, clicked));
        ((FrameLayout) this.findCachedView(ViewIds.flProvince)).setOnClickListener(clicked -> onProvinceClick(this, clicked));
        if (LocationListFragment.selectedProvince != null) {
            final NormalTextView normalTextView = (NormalTextView) this.findCachedView(ViewIds.textProvince);
            final Province selectedProvince = LocationListFragment.selectedProvince;
            Intrinsics.checkNotNull(selectedProvince);
            normalTextView.setText(selectedProvince.getDescTh());
            // The district is checked only inside the province branch. With no kept district, its
            // label gets the same text as the district dialog's first entry.
            if (LocationListFragment.selectedAmphur != null) {
                final NormalTextView normalTextView2 = (NormalTextView) this.findCachedView(ViewIds.textAmphur);
                final Amphur selectedAmphur = LocationListFragment.selectedAmphur;
                Intrinsics.checkNotNull(selectedAmphur);
                normalTextView2.setText(selectedAmphur.getDescriptionTh());
            }
            else {
                ((NormalTextView) this.findCachedView(ViewIds.textAmphur)).setText("\u0e17\u0e38\u0e01\u0e40\u0e02\u0e15");
            }
            // Applies the kept filter to the list that was just given to the adapter.
            this.refreshList();
        }
    }

    public void clearViews() {
        this.viewCache.clear();
    }

    /**
     * Looks in the cache first, then searches the current root view and caches any hit. Returns
     * null before the view exists or when the id is absent, and null is not cached.
     */
    public View findCachedView(final int key) {
        final Map<Integer, View> viewCache = this.viewCache;
        View view;
        if ((view = viewCache.get(key)) == null) {
            final View view2 = this.getView();
            view = null;
            if (view2 != null) {
                final View viewById = view2.findViewById(key);
                if (viewById != null) {
                    viewCache.put(key, viewById);
                    view = viewById;
                }
            }
        }
        return view;
    }

    // Rebuilds the list, filtered by the selected province and district if any
    public final void refreshList() {
        final ArrayList<LocationItem> locations = this.locations;
        Intrinsics.checkNotNull(locations);
        // The list is cleared and refilled in place, so it stays the same object that was passed
        // to the adapter.
        locations.clear();
        if (LocationListFragment.selectedProvince != null) {
            for (int i = 0, size = ThemeManager.instance.getPendingItems().size(); i < size; ++i) {
                final String provinceId = LocationListFragment.selectedProvince.getId();
                final ThemeManager instance = ThemeManager.instance;
                // An item stays when its province id equals the selected province's id and, if a
                // district is selected, its district id matches too. With no district selected,
                // every item of the province stays.
                if (provinceId.equals(instance.getPendingItems().get(i).getProvinceId()) && (LocationListFragment.selectedAmphur == null || LocationListFragment.selectedAmphur.getAmphurId().equals(instance.getPendingItems().get(i).getAmphurId()))) {
                    final ArrayList<LocationItem> locations2 = this.locations;
                    Intrinsics.checkNotNull(locations2);
                    locations2.add(instance.getPendingItems().get(i));
                }
            }
        }
        else {
            // With no province selected, the full list comes back unfiltered and selectedAmphur is
            // not consulted.
            for (int i = 0, size = ThemeManager.instance.getPendingItems().size(); i < size; ++i) {
                this.locations.add(ThemeManager.instance.getPendingItems().get(i));
            }
        }
        final RecyclerView.Adapter adapter = ((RecyclerView) this.findCachedView(ViewIds.recyclerView)).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final int getLayoutResId() {
        return com.dormerex.android.umay.R.layout.fragment_location_list;
    }

    public final void restoreState(final Bundle bundle) {
    }

    /**
     * Does nothing until a province is chosen. Lists, in getPendingOrders() order, only the
     * districts whose province code equals the selected province id. That filtered list goes to
     * onAmphurSelected, so its indices line up with the dialog entries.
     */
    public final void showAmphurDialog() {
        if (LocationListFragment.selectedProvince == null) {
            return;
        }
        final FragmentActivity activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final ArrayList<Amphur> list = new ArrayList<Amphur>();
        for (int i = 0, size = ThemeManager.instance.getPendingOrders().size(); i < size; ++i) {
            final String provinceCode = ThemeManager.instance.getPendingOrders().get(i).getProvinceCode();
            final Province selectedProvince = LocationListFragment.selectedProvince;
            Intrinsics.checkNotNull(selectedProvince);
            if (provinceCode.equals(selectedProvince.getId())) {
                list.add(ThemeManager.instance.getPendingOrders().get(i));
            }
        }
        // One slot longer than the number of matches. For 3 matching districts the array has 4
        // entries, with the districts at indexes 1 to 3.
        final String[] elements = new String[list.size() + 1];
        elements[0] = "\u0e17\u0e38\u0e01\u0e40\u0e02\u0e15";
        final String[] list2 = elements;
        for (int j = 0, size = list.size(); j < size; ++j) {
            list2[j + 1] = list.get(j).getDescriptionTh();
        }
        builder.setItems(list2, (dialogInterface, which) -> onAmphurSelected(list, this, list2, dialogInterface, which));
        final Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        dialog.show();
    }

    /**
     * Offers every province from getSyncQueue() after a fixed first entry. The array is one longer
     * than the queue, so a queue of 10 gives 11 entries.
     */
    public final void showProvinceDialog() {
        final FragmentActivity activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final String[] elements = new String[ThemeManager.instance.getSyncQueue().size() + 1];
        elements[0] = "\u0e17\u0e38\u0e01\u0e08\u0e31\u0e07\u0e2b\u0e27\u0e31\u0e14";
        final String[] list = elements;
        for (int i = 0, size = ThemeManager.instance.getSyncQueue().size(); i < size; ++i) {
            list[i + 1] = ThemeManager.instance.getSyncQueue().get(i).getDescTh();
        }
        builder.setItems(list, (dialogInterface, which) -> onProvinceSelected(this, list, dialogInterface, which));
        final Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        dialog.show();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.restoreState(savedInstanceState);
        this.getArguments();
    }

    public static final class Companion
    {
        public Companion() {
        }

        public final String getTag() {
            return getTagName();
        }

        /**
         * Gives the fragment an empty arguments Bundle; onCreate fetches it but reads nothing from
         * it.
         */
        public final LocationListFragment newInstance() {
            final LocationListFragment locationListFragment = new LocationListFragment();
            locationListFragment.setArguments(new Bundle());
            return locationListFragment;
        }
    }
}
