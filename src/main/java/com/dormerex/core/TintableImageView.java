/*
 * Getter and setter pairs for an image tint color list and its PorterDuff blend mode.
 */
package com.dormerex.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableImageView {

    ColorStateList getSupportImageTintList();

    PorterDuff.Mode getSupportImageTintMode();

    void setSupportImageTintList(ColorStateList tint);

    void setSupportImageTintMode(PorterDuff.Mode tintMode);
}
