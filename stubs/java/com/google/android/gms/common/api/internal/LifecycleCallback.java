/*
 * Stand-in for com.google.android.gms.common.api.internal.LifecycleCallback (play-services-basement,
 * not served). getFragment has no headless fragment to attach here, so it throws.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;

public class LifecycleCallback {

    protected final LifecycleFragment mLifecycleFragment;

    protected LifecycleCallback(LifecycleFragment fragment) {
        mLifecycleFragment = fragment;
    }

    public static LifecycleFragment getFragment(Activity activity) {
        throw new UnsupportedOperationException("LifecycleCallback.getFragment is not available in this build");
    }

    public void onStop() {
    }
}
