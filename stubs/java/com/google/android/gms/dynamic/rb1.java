/*
 * Stand-in for the pending-step interface inside com.google.android.gms.dynamic.DeferredLifecycleHelper
 * (play-services-basement, not served), under the obfuscated name the copied ActivityStateCallback
 * uses (rb1): a runs the step on the delegate, b is the lifecycle state the step belongs to.
 */
package com.google.android.gms.dynamic;

public interface rb1 {
    void a(gb1 delegate);

    int b();
}
