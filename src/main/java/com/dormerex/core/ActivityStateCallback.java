/*
 * Queues one deferred step: when the helper replays it, it forwards an inflate call with the
 * stored activity and both bundles to the owner's current delegate.
 */
package com.dormerex.core;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.PendingLifecycleStep;

public final class ActivityStateCallback implements PendingLifecycleStep {

    public final DeferredLifecycleHelper owner;
    public final Activity activity;
    public final Bundle savedState, outState;

    public ActivityStateCallback(DeferredLifecycleHelper owner, Activity activity, Bundle savedState, Bundle outState) {
        this.owner = owner;
        this.activity = activity;
        this.savedState = savedState;
        this.outState = outState;
    }

    @Override
    public final void run(LifecycleDelegate event) {
        // The delegate passed in is ignored; the delegate is fetched from the owner at the moment
        // the step runs.
        DeferredLifecycleHelper.getDelegate(owner).onInflate(activity, savedState, outState);
    }

    @Override
    public final int getState() {
        return 0;
    }

}
