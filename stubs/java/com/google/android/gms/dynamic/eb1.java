/*
 * Stand-in for com.google.android.gms.dynamic.DeferredLifecycleHelper (play-services-basement, not
 * served), under the obfuscated name the copied ActivityStateCallback uses (eb1); p gives the
 * helper's delegate.
 */
package com.google.android.gms.dynamic;

public abstract class eb1 {

    protected gb1 delegate;

    public static gb1 p(eb1 helper) {
        return helper.delegate;
    }
}
