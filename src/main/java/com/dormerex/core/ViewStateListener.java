package com.dormerex.core;

import android.view.View;

/**
 * Told when a view is attached and when it is recycled. Written from its only implementer,
 * NoOpViewListener.
 */
public interface ViewStateListener {
    void onViewAttached(View view);

    void onViewRecycled(View view);
}
