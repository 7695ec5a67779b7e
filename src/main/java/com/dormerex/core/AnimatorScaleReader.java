/*
 * Returns the animator duration scale setting: from Settings.Global on API 17 and later, from
 * Settings.System on API 16, and otherwise the mutable static defaultScale. When the setting is
 * absent, the framework call returns the fallback 1.
 */
package com.dormerex.core;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

public class AnimatorScaleReader {

    public static float defaultScale = 1.0f;

    public float getAnimatorDurationScale(ContentResolver contentResolver) {
        if (Build.VERSION.SDK_INT >= 17) {
            return Settings.Global.getFloat(contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE, 1);
        } else if (Build.VERSION.SDK_INT == 16) {
            return Settings.System.getFloat(contentResolver,
                    Settings.System.ANIMATOR_DURATION_SCALE, 1);
        } else {
            return defaultScale;
        }
    }

}
