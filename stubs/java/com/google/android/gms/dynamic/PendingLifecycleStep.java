/*
 * Stand-in for the pending-step interface inside com.google.android.gms.dynamic.DeferredLifecycleHelper
 * (play-services-basement, not served; the library gives it no public name): run runs the step on
 * the delegate, getState is the lifecycle state the step belongs to.
 */
package com.google.android.gms.dynamic;

public interface PendingLifecycleStep {
    void run(LifecycleDelegate delegate);

    int getState();
}
