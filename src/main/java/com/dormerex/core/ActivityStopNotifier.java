package com.dormerex.core;

import android.app.Activity;
import android.os.RemoteException;

/**
 * Reports that the activity stopped to the analytics client, passing the activity wrapped in an
 * ObjectHandle.
 */
public final class ActivityStopNotifier extends ServiceCall {
    public final Activity activity ;
    public final ActivityLifecycleOwner owner ;

    public ActivityStopNotifier(ActivityLifecycleOwner activityLifecycleOwner, Activity activity) {
        super(activityLifecycleOwner.analyticsOwner,true);
        owner = activityLifecycleOwner;
        this.activity = activity;
    }

    @Override
    public final void execute(  )
            throws RemoteException {
        // Fails if the analytics owner has no client yet.
        NullChecks.checkNotNull(AnalyticsOwner.getClient(owner.analyticsOwner)).onActivityStopped(ObjectHandle.wrap(activity), flag);
    }
}
