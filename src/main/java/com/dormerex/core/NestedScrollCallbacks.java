/*
 * Extends NestedScrollingParent with versions of its five nested-scroll callbacks that each take
 * an extra trailing int type argument, which implementers receive alongside the usual values.
 */
package com.dormerex.core;

import android.view.View;
import androidx.core.view.NestedScrollingParent;

public interface NestedScrollCallbacks extends NestedScrollingParent {
   boolean onStartNestedScroll(View child, View target, int axes, int type);

   void onNestedScrollAccepted(View child, View target, int axes, int type);

   void onStopNestedScroll(View target, int type);

   void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

   void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);
}
