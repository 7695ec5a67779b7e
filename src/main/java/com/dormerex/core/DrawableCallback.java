/*
 * Callback pair reporting whether a Drawable finished loading or failed.
 */
package com.dormerex.core;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableFailed(Drawable drawable);

    void onDrawableLoaded(Drawable drawable);
}
