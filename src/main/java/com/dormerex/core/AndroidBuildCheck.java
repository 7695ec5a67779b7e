/*
 * Checks once, when the class loads, whether android.os.Build can be loaded, and keeps the answer
 * in a static flag.
 */
package com.dormerex.core;

import kotlin.Result;
import kotlin.ResultKt;

public final class AndroidBuildCheck {

    // True when android.os.Build can be loaded, i.e. when running on Android.
    public static final boolean androidBuildPresent;

    static {
        Object outcome;
        try {
            Result.Companion companion = Result.Companion;
            outcome = Class.forName("android.os.Build");
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            outcome = ResultKt.createFailure(e);
        }

        // outcome holds the loaded Class on success or a Result failure after any Throwable, so
        // only a failed load gives false.
        androidBuildPresent = !(outcome instanceof Result.Failure);
    }

    public static final boolean isAndroidBuildPresent() {
        return androidBuildPresent;
    }
}
