/*
 * Orders ProductItems by the natural order of their titles, with a null title sorting before any
 * non-null one; loadVendor uses it to sort the vendor's products.
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.ProductItem;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class VendorTitleComparator implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((ProductItem)a).getTitle(), ((ProductItem)b).getTitle());
   }
}
