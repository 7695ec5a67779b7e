/*
 * Stand-in for com.google.android.gms.dynamic.DeferredLifecycleHelper (play-services-basement, not
 * served), under the name the copied ContentRenderer uses; getDelegate gives the helper's delegate.
 */
package com.google.android.gms.dynamic;

public abstract class DeferredViewHelper {

    protected LifecycleDelegate delegate;

    public static LifecycleDelegate getDelegate(DeferredViewHelper helper) {
        return helper.delegate;
    }
}
