/*
 * Sorts NotificationDao objects by id from highest to lowest; the two arguments are swapped to
 * reverse the natural order.
 */
package com.dormerex.core;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class IdDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues(((NotificationDao) t2).getId(), ((NotificationDao) t1).getId());
    }
}
