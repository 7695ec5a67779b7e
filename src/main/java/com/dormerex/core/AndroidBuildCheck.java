package com.dormerex.core;

public final class AndroidBuildCheck {

    // True when android.os.Build can be loaded, i.e. when running on Android.
    public static final boolean androidBuildPresent;

    static {
        Object outcome;
        // Any Throwable, including linkage errors, counts as absent. The value is fixed once, at
        // class initialization.
        try {
            Outcome.Companion companion = Outcome.Companion;
            outcome = Outcome.of(Class.forName("android.os.Build"));
        } catch (Throwable e) {
            Outcome.Companion companion = Outcome.Companion;
            outcome = Outcome.of(OutcomeKt.createFailure(e));
        }

        androidBuildPresent = Outcome.isSuccess(outcome);
    }

    public static final boolean isAndroidBuildPresent() {
        return androidBuildPresent;
    }
}
