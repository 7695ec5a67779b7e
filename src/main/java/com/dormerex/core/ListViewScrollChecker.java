/*
 * Edge-scroll helper for a ListView: it reports whether the list still has content past an edge in
 * the delta's direction and passes scroll amounts on to ListViewScrollUtil.
 */
package com.dormerex.core;

import android.view.View;
import android.widget.ListView;

public class ListViewScrollChecker extends EdgeScrollListener {

    public final ListView listView;

    public ListViewScrollChecker(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public boolean canScrollBackward(int delta) {
        final ListView list = this.listView;
        final int count = list.getCount();
        // An empty list can never scroll, whatever the delta.
        if (count == 0) {
            return false;
        }

        final int childCount = list.getChildCount();
        final int firstPosition = list.getFirstVisiblePosition();
        final int lastPosition = firstPosition + childCount;

        // Positive delta: true unless the last item is on screen and its bottom fits the list
        // height; for example, count 10, first 6 and 4 children give lastPosition 10, so only the
        // bottom check decides.
        if (delta > 0) {
            final View lastChild = list.getChildAt(childCount - 1);
            return !(lastPosition >= count && lastChild != null
                    && lastChild.getBottom() <= list.getHeight());
        } else if (delta < 0) {
            // Negative delta: true unless position 0 is the first child and its top is not above
            // the list.
            final View firstChild = list.getChildAt(0);
            return !(firstPosition <= 0 && firstChild != null && firstChild.getTop() >= 0);
        }

        // A zero delta always gives false.
        return false;
    }

    @Override
    public boolean canScrollForward(int delta) {
        // Always false here, so only canScrollBackward decides for this list.
        return false;
    }

    @Override
    public void onScrollBy(int overScroll, int behindScroll) {
        // Only behindScroll moves the list; overScroll is not used.
        ListViewScrollUtil.scrollListByCompat(listView, behindScroll);
    }
}
