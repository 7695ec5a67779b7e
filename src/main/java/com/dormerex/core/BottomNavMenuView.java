/*
 * Lays out bottom navigation items in a single row. onMeasure measures each visible child to a
 * computed width, and onLayout then places the children edge to edge. onMeasure writes per-child
 * widths into itemWidths, and onLayout relies on the measured widths it leaves, so measure must
 * run before layout. When the menu is shifting and horizontal translation is on, the selected item
 * gets a wider slot than the rest; otherwise all visible items share the width evenly.
 */
package com.dormerex.core;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.ViewCompat;
import com.google.android.material.R;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

public class BottomNavMenuView extends NavigationBarMenuView {
    /**
     * Pixel width bounds read from Material dimension resources in the constructor. The active
     * pair bounds the selected item, and activeMaxItemWidth also caps every item in the even-split
     * case.
     */
    public final int activeMaxItemWidth;
    public final int activeMinItemWidth;
    public final int maxItemWidth;
    public final int minItemWidth;
    public boolean itemHorizontalTranslationEnabled;
    /**
     * One width per child, filled by onMeasure and set to zero for gone children. It has five
     * slots and is indexed by child position.
     */
    public int[] itemWidths;

    @Override
    public NavigationBarItemView createNavigationBarItemView(Context context) {
        return (NavigationBarItemView) (new BottomNavigationItemView(context));
    }

    public boolean isItemHorizontalTranslationEnabled() {
        return this.itemHorizontalTranslationEnabled;
    }

    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
    }

    @Override
    public void onLayout(boolean changed, int arg1, int top, int arg3, int bottom) {
        int childCount = this.getChildCount();
        int visibleCount = arg3 - arg1;
        int activeAdjust = bottom - top;
        int offsetAdjust = 0;
        int index = 0;

        while (index < childCount) {
            View visibleItemCount = this.getChildAt(index);
            if (visibleItemCount.getVisibility() != View.GONE) {
                if (ViewCompat.getLayoutDirection(this) == 1) {
                    int childLeft = visibleCount - offsetAdjust;
                    visibleItemCount.layout(childLeft - visibleItemCount.getMeasuredWidth(), 0, childLeft, activeAdjust);
                } else {
                    visibleItemCount.layout(offsetAdjust, 0, offsetAdjust + visibleItemCount.getMeasuredWidth(), activeAdjust);
                }

                offsetAdjust += visibleItemCount.getMeasuredWidth();
            }

            ++index;
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MenuBuilder menu = this.getMenu();
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int visibleItemCount = menu.getVisibleItems().size();
        int childCount = this.getChildCount();
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        int index;
        int itemWidth;
        int activeAdjust;
        int extra;
        // Shifting case, example: width 1000, four visible items, selected item measuring 200,
        // activeMin 100, activeMax 300, min 80, max 300. The selected width is min(1000 - 80*3,
        // min(200, 300)) = 200. The others get min(800/3, 300) = 266 each, and the 2 leftover
        // pixels go one each to the first two visible children.
        if (this.isShifting(this.getLabelVisibilityMode(), visibleItemCount) && this.isItemHorizontalTranslationEnabled()) {
            View activeWidth = this.getChildAt(this.getSelectedItemPosition());
            index = this.activeMinItemWidth;
            if (activeWidth.getVisibility() != View.GONE) {
                // Integer.MIN_VALUE is the AT_MOST mode bit, so the selected child is measured
                // with activeMaxItemWidth as an upper bound.
                activeWidth.measure(View.MeasureSpec.makeMeasureSpec(this.activeMaxItemWidth, Integer.MIN_VALUE), heightSpec);
                index = Math.max(index, activeWidth.getMeasuredWidth());
            }

            activeAdjust = visibleItemCount - (activeWidth.getVisibility() != View.GONE ? 1 : 0);
            itemWidth = Math.min(width - this.minItemWidth * activeAdjust, Math.min(index, this.activeMaxItemWidth));
            extra = width - itemWidth;
            // A zero divisor is replaced by one, so a menu whose only visible item is the selected
            // one does not divide by zero.
            int minItemWidth = Math.min(extra / (activeAdjust == 0 ? 1 : activeAdjust), this.maxItemWidth);
            activeAdjust = extra - activeAdjust * minItemWidth;

            for (extra = 0; extra < childCount; ++extra) {
                if (this.getChildAt(extra).getVisibility() != View.GONE) {
                    this.itemWidths[extra] = extra == this.getSelectedItemPosition() ? itemWidth : minItemWidth;
                    if (activeAdjust > 0) {
                        ++this.itemWidths[extra];
                        --activeAdjust;
                    }
                } else {
                    this.itemWidths[extra] = 0;
                }
            }
        } else {
            // Even split, example: width 1000, three visible items and activeMax 400 give min(333,
            // 400) = 333 each. The 1 leftover pixel widens the first visible child to 334.
            index = Math.min(width / (visibleItemCount == 0 ? 1 : visibleItemCount), this.activeMaxItemWidth);
            activeAdjust = width - visibleItemCount * index;

            for (itemWidth = 0; itemWidth < childCount; ++itemWidth) {
                if (this.getChildAt(itemWidth).getVisibility() != View.GONE) {
                    this.itemWidths[itemWidth] = index;
                    if (activeAdjust > 0) {
                        ++this.itemWidths[itemWidth];
                        --activeAdjust;
                    }
                } else {
                    this.itemWidths[itemWidth] = 0;
                }
            }
        }

        itemWidth = 0;

        for (index = 0; index < childCount; ++index) {
            View child = this.getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                // Each child is remeasured at exactly its computed width, and its layout params
                // are updated to match. The view's own width is the sum of these widths, while its
                // height comes from the incoming spec.
                child.measure(View.MeasureSpec.makeMeasureSpec(this.itemWidths[index], View.MeasureSpec.EXACTLY), heightSpec);
                child.getLayoutParams().width = child.getMeasuredWidth();
                itemWidth += child.getMeasuredWidth();
            }
        }

        this.setMeasuredDimension(View.resolveSizeAndState(itemWidth, View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY), 0), View.resolveSizeAndState(height, heightMeasureSpec, 0));
    }

    public BottomNavMenuView(Context context) {
        super(context);
        // Wraps content in both dimensions, with gravity 17 (the centre gravity value), when
        // placed in a FrameLayout.
        this.setLayoutParams((ViewGroup.LayoutParams) (new FrameLayout.LayoutParams(-2, -2, 17)));
        Resources res = this.getResources();
        this.maxItemWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        this.minItemWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        this.activeMaxItemWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        this.activeMinItemWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
        this.itemWidths = new int[5];
    }
}
