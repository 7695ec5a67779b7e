/*
 * Stand-in for com.google.android.gms.dynamic.DeferredLifecycleHelper (play-services-basement, not
 * served), under the name the copied ContentRenderer uses; getDelegate gives the helper's delegate.
 */
package com.google.android.gms.dynamic;

public abstract class DeferredViewHelper {

    protected gb1 delegate;

    public static gb1 getDelegate(DeferredViewHelper helper) {
        return helper.delegate;
    }
}
