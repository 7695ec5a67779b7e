package com.dormerex.core;

import android.widget.Checkable;

/**
 * T is the implementing type itself, so listeners receive the concrete item without a cast.
 */
public interface Selectable<T extends Selectable<T>> extends Checkable {

    int getId();

    void setInternalOnCheckedChangeListener(OnCheckedChangeListener<T> onCheckedChangeListener);

    /**
     * Callback invoked when the checked state of a selectable item changes.
     */
    interface OnCheckedChangeListener<C> {
        /**
         * Called when the checked state has changed.
         *
         * @param selectable The item whose state changed
         * @param isChecked  The new checked state of selectable.
         */
        void onCheckedChanged(C selectable, boolean isChecked);

    }
}
