/*
 * Saves an alpha layer on a canvas, using the five-argument call above API 21 and passing flags 31
 * otherwise.
 */
package com.dormerex.core;

import android.graphics.Canvas;
import android.os.Build;

public class CanvasCompat {
    public static int saveLayerAlpha(Canvas canvas, float f, float f2, float f3, float f4, int i) {
        return Build.VERSION.SDK_INT > 21
                ? canvas.saveLayerAlpha(f, f2, f3, f4, i)
                : canvas.saveLayerAlpha(f, f2, f3, f4, i, 31);
    }
}
