package com.dormerex.core;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class ListViewScrollUtil {
    
    /**
     * Checks whether the ListView can be scrolled in the specified direction.
     * Compatible version of ListView.canScrollList() for API < 19.
     *
     * @param listView The ListView to check
     * @param direction Negative to check scrolling up, positive to check scrolling down
     * @return true if the list can be scrolled in the specified direction
     */
    public static boolean canScrollListCompat(ListView listView, int direction) {
        // From API 19 the platform method is used; the manual check below covers older versions
        // only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return listView.canScrollList(direction);
        } else {
            final int childCount = listView.getChildCount();
            // A list with no children reports false for both directions.
            if (childCount == 0) {
                return false;
            }
            
            final int firstVisibleItem = listView.getFirstVisiblePosition();
            if (direction > 0) {
                // Check if we can scroll down
                final int lastChildBottom = listView.getChildAt(childCount - 1).getBottom();
                // Scrolling down is possible when items lie below the last visible one, or the
                // last child reaches past the bottom padding. Example: 10 items, first visible 5,
                // 5 children gives 10 < 10 false, so only the bottom edge decides.
                return firstVisibleItem + childCount < listView.getCount() || 
                       lastChildBottom > listView.getHeight() - listView.getListPaddingBottom();
            } else {
                // Check if we can scroll up
                final int firstChildTop = listView.getChildAt(0).getTop();
                // Scrolling up is possible when earlier items exist or the first child starts
                // above the top padding.
                return firstVisibleItem > 0 || 
                       firstChildTop < listView.getListPaddingTop();
            }
        }
    }
    
    /**
     * Scroll the list by the specified number of pixels.
     * Compatible version of ListView.scrollListBy() for API < 19.
     *
     * @param listView The ListView to scroll
     * @param pixels Number of pixels to scroll (positive to scroll down, negative to scroll up)
     */
    public static void scrollListByCompat(ListView listView, int pixels) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            listView.scrollListBy(pixels);
        } else {
            final int firstVisiblePosition = listView.getFirstVisiblePosition();
            // Returns without scrolling when the list has no valid first position or no child
            // views.
            if (firstVisiblePosition == AdapterView.INVALID_POSITION) {
                return;
            }
            
            final View firstVisibleView = listView.getChildAt(0);
            if (firstVisibleView == null) {
                return;
            }
            
            // The first visible child is moved by -pixels, e.g. top 0 and pixels 30 give -30,
            // moving content up. Its position stays selected, so the scroll cannot carry past that
            // item.
            final int top = firstVisibleView.getTop() - pixels;
            listView.setSelectionFromTop(firstVisiblePosition, top);
        }
    }
}
