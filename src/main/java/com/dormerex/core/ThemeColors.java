/*
 * Static helpers that read colors from theme attributes and combine colors. Lookups go through
 * MaterialAttributes. They either fall back to a default when an attribute does not resolve, or
 * throw through resolveOrThrow. Mixing fades the overlay's alpha and composites it over the
 * background with ColorUtils.
 */
package com.dormerex.core;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.resources.MaterialAttributes;

public class ThemeColors {
    
    public static int withAlpha(int color, int alpha) {
        // Scales the color's own alpha instead of replacing it. Alpha 128 combined with 128 gives
        // 128*128/255 = 64.
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255);
    }
    
    public static int resolveThemeColor(Context context, int themeAttr, int defaultValue) {
        final TypedValue typedValue = MaterialAttributes.resolve(context, themeAttr);
        // The resolved data is returned as it is, without checking that the attribute holds a
        // color.
        return typedValue != null ? typedValue.data : defaultValue;
    }
    
    public static int resolveThemeColorByName(Context context, int themeAttr, String colorName) {
        return MaterialAttributes.resolveOrThrow(context, themeAttr, colorName);
    }
    
    public static int resolveViewColor(View view, int themeAttr) {
        return MaterialAttributes.resolveOrThrow(view, themeAttr);
    }
    
    public static int resolveViewColorOr(View view, int themeAttr, int defaultValue) {
        return resolveThemeColor(view.getContext(), themeAttr, defaultValue);
    }
    
    public static boolean isLightColor(int color) {
        // Only the value 0 is ruled out directly. Any other color counts as light when its
        // luminance is above 0.5.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }
    
    public static int blendColors(int backgroundColor, int overlayColor) {
        return ColorUtils.compositeColors(overlayColor, backgroundColor);
    }
    
    public static int mixColors(int firstColor, int secondColor, float factor) {
        // The second color's alpha is multiplied by factor and the result is composited over the
        // first. An opaque second color at factor 0.5 gets alpha round(127.5) = 128, about a half
        // blend.
        return blendColors(firstColor, ColorUtils.setAlphaComponent(secondColor, Math.round(Color.alpha(secondColor) * factor)));
    }
    
    public static int mixViewColors(View view, int firstThemeAttr, int secondThemeAttr, float factor) {
        final int firstColor = resolveViewColor(view, firstThemeAttr);
        final int secondColor = resolveViewColor(view, secondThemeAttr);
        return mixColors(firstColor, secondColor, factor);
    }
}
