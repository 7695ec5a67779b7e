/*
 * Orders ProductDetail rows by total term, ascending, through compareValues;
 * buildInstallmentOptions sorts with it before keeping one row per term.
 */
package com.dormerex.android.umay.activitys;

import kotlin.comparisons.ComparisonsKt;
import com.dormerex.core.ProductDetail;

import java.util.Comparator;

public final class InstallmentComparator<T> implements Comparator<ProductDetail> {
    public InstallmentComparator() {
    }

    @Override
    public final int compare(ProductDetail p0, ProductDetail p1) {
        return ComparisonsKt.compareValues(p0.getTotalTerm(), p1.getTotalTerm());
    }
}
