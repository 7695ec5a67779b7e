/*
 * Callbacks for a child view of type T being attached or detached.
 */
package com.dormerex.core;

import android.view.View;

public interface ViewAttachListener<T extends View> {
    public void onAttached(T children);

    public void onDetached(T children);
}
