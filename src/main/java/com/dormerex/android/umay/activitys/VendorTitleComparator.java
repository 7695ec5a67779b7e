package com.dormerex.android.umay.activitys;

import com.dormerex.core.ProductItem;
import com.dormerex.core.TextComparator;

import java.util.Comparator;

/**
 * Sorts ProductItems by title using TextComparator.
 */
public final class VendorTitleComparator implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return TextComparator.compare(((ProductItem)a).getTitle(), ((ProductItem)b).getTitle());
   }
}
