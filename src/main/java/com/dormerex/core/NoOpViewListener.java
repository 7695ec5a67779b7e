/*
 * Implements both ViewStateListener callbacks as empty methods, so attach and recycle
 * notifications are ignored.
 */
package com.dormerex.core;

import android.view.View;

public class NoOpViewListener implements ViewStateListener {
    
    @Override
    public void onViewAttached(View view) {
        // No-op
    }
    
    @Override
    public void onViewRecycled(View view) {
        // No-op
    }
}
