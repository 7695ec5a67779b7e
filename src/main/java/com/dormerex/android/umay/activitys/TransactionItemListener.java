/*
 * Click listener for TransactionAdapter rows; its handler only checks that the tapped item is
 * non-null and does nothing else.
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.TransactionAdapter;
import com.dormerex.core.TransactionItem;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionItemListener implements TransactionAdapter.OnItemClickListener {
    @Override
    public void onItemClick(int position, TransactionItem obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
    }
}
