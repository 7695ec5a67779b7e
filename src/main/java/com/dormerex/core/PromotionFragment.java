/*
 * Shows promotion banners from ThemeManager in a ViewPager with a circle page indicator, plus a
 * close control that finishes the host activity. All setup happens in setupViews, run from
 * onViewCreated once the view exists. Views are fetched through findCachedView and cached until
 * onDestroyView clears them, and Companion.newInstance builds the fragment with an empty arguments
 * Bundle.
 */
package com.dormerex.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dormerex.android.umay.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public final class PromotionFragment extends ScreenFragment {
   public Map<Integer, View> viewCache;
   public static String tag;
   public static final PromotionFragment.Companion companion = new PromotionFragment.Companion();

   public PromotionFragment() {
      this.viewCache = new LinkedHashMap<>();
   }

   /**
    * Finishes the whole host activity, not just this fragment.
    */
   public static final void onCloseClick(PromotionFragment fragment, View view) {
      Activity activity = fragment.getActivity();
      activity.finish();
   }

   public final int getLayoutId() {
      return R.layout.activity_promotion;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(this.getLayoutId(), container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.setupViews();
   }

   public final void setupViews() {
      ((LinearLayout) this.findCachedView(ViewIds.buttonClose)).setOnClickListener(view -> onCloseClick(this, view));
      // Three parallel lists: index i in each holds the image URL, link and name of the same
      // banner, so the adapter can match them by position.
      ArrayList<String> imageUrls = new ArrayList<>();
      ArrayList<String> links = new ArrayList<>();
      ArrayList<String> names = new ArrayList<>();
      // The count is read once; every element of getListeners has to be a Banner or the cast below
      // throws, and an empty list gives the adapter three empty lists.
      int size = ThemeManager.instance.getListeners().size();

      for (int i = 0; i < size; i++) {
         ThemeManager manager = ThemeManager.instance;
         imageUrls.add(((Banner) manager.getListeners().get(i)).getImageUrl());
         links.add(((Banner) manager.getListeners().get(i)).getLink());
         names.add(((Banner) manager.getListeners().get(i)).getName());
      }

      // The indicator is bound after setAdapter, so the pager it receives already has its adapter.
      int viewPager = ViewIds.viewPager;
      ((ViewPager) this.findCachedView(viewPager)).setAdapter(new PromotionPagerAdapter(imageUrls, links, names));
      ((CircleIndicator) this.findCachedView(ViewIds.indicator)).setViewPager((ViewPager) this.findCachedView(viewPager));
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   // Looks a view up once and keeps it by id until the view is destroyed.
   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         // A null root means there is no view yet; the miss is not cached and the next call tries
         // again.
         View root = this.getView();
         if (root != null) {
            view = root.findViewById(id);
            if (view != null) {
               cache.put(id, view);
            }
         } else {
            view = null;
         }
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing here drops references to the destroyed hierarchy, so a recreated view is looked
      // up fresh.
      this.clearViews();
   }

   static {
      tag = "bna";
   }

   public static final class Companion {
      public Companion() {
      }

      public final String getTag() {
         return PromotionFragment.tag;
      }

      public final PromotionFragment newInstance() {
         PromotionFragment fragment = new PromotionFragment();
         fragment.setArguments(new Bundle());
         return fragment;
      }
   }
}
