/*
 * Orders ProductDetail rows by interest rate, ascending, through compareValues;
 * buildInterestRateOptions sorts with it before keeping one row per rate.
 */
package com.dormerex.android.umay.activitys;

import kotlin.comparisons.ComparisonsKt;
import com.dormerex.core.ProductDetail;

import java.util.Comparator;

public final class InterestRateComparator<T> implements Comparator<ProductDetail> {
    public InterestRateComparator() {
    }

    @Override
    public final int compare(ProductDetail p0, ProductDetail p1) {
        return ComparisonsKt.compareValues(p0.getInterestRate(), p1.getInterestRate());
    }
}
