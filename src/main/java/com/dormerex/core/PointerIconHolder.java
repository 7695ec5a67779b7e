/*
 * Wraps a pointer icon as a plain Object. createSystemIcon fills it with PointerIcon.getSystemIcon
 * for the given type on API 24 and above, and with null on older versions. Callers must therefore
 * accept a null icon on those versions.
 */
package com.dormerex.core;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconHolder {
    public Object icon;

    public PointerIconHolder(Object obj) {
        this.icon = obj;
    }

    public static PointerIconHolder createSystemIcon(Context applicationContext, int type) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new PointerIconHolder(PointerIcon.getSystemIcon(applicationContext, type));
        } else {
            return new PointerIconHolder(null);
        }
    }

    public Object getIcon() {
        return this.icon;
    }
}
