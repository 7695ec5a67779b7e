/*
 * Exposes a drawable's alpha as an animatable Property. From SDK 19 it reads the drawable
 * directly; below that, set values are remembered in a weak map, and get returns them or 255, full
 * opacity, for a drawable never set.
 */
package com.dormerex.core;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {

    public static final Property<Drawable, Integer> PROPERTY = new DrawableAlphaProperty();

    /**
     * Weak keys let cached drawables be collected once nothing else holds them.
     */
    public final WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<>();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override // android.util.Property
    public Integer get(Drawable object) {
        Integer cachedAlpha;
        if (Build.VERSION.SDK_INT >= 19) {
            return Integer.valueOf(object.getAlpha());
        }
        if (this.alphaCache.containsKey(object)) {
            cachedAlpha = this.alphaCache.get(object);
        } else {
            cachedAlpha = 255;
        }
        return cachedAlpha;
    }

    @Override // android.util.Property
    public void set(Drawable object, Integer alpha) {
        if (Build.VERSION.SDK_INT < 19) {
            this.alphaCache.put(object, alpha);
        }
        object.setAlpha(alpha.intValue());
    }
}
