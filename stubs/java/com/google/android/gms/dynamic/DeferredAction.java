/*
 * Stand-in for the pending-step interface inside com.google.android.gms.dynamic.DeferredLifecycleHelper
 * (play-services-basement, not served), under the names the copied ContentRenderer uses: bind runs
 * the step, getViewType is the lifecycle state it belongs to.
 */
package com.google.android.gms.dynamic;

public interface DeferredAction<T> {
    int getViewType();

    void bind(T delegate);
}
