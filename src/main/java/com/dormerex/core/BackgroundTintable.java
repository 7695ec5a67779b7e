/*
 * Interface for views whose background tint color list and blend mode can be read and set.
 */
package com.dormerex.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface BackgroundTintable {
   ColorStateList getSupportBackgroundTintList();

   PorterDuff.Mode getSupportBackgroundTintMode();

   void setSupportBackgroundTintList(ColorStateList tint);

   void setSupportBackgroundTintMode(PorterDuff.Mode tintMode);
}
