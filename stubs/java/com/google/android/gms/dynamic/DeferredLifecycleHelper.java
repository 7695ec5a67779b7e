/*
 * Stand-in for com.google.android.gms.dynamic.DeferredLifecycleHelper (play-services-basement, not
 * served); getDelegate gives the helper's delegate.
 */
package com.google.android.gms.dynamic;

public abstract class DeferredLifecycleHelper {

    protected LifecycleDelegate delegate;

    public static LifecycleDelegate getDelegate(DeferredLifecycleHelper helper) {
        return helper.delegate;
    }
}
