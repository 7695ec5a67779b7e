/*
 * Orders CheckPaymentDao items by ascending type, so a type-0 entry sorts before a type-1 entry.
 */
package com.dormerex.core;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class PaymentComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((CheckPaymentDao) first).getType(), ((CheckPaymentDao) second).getType());
   }
}
