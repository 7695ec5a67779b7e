/*
 * Forwards an activity-stop event to the analytics client when run as a service call. The
 * constructor passes the lifecycle owner's analytics owner and true to the ServiceCall base.
 * Later, execute looks up that owner's client and hands it the wrapped activity and the inherited
 * flag field.
 */
package com.dormerex.core;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.ActivityLifecycleOwner;
import com.google.android.gms.internal.measurement.AnalyticsOwner;
import com.google.android.gms.internal.measurement.ServiceCall;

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
        // checkNotNull throws when getClient returns null, so execute fails instead of skipping
        // when there is no client.
        Preconditions.checkNotNull(AnalyticsOwner.getClient(owner.analyticsOwner)).onActivityStopped(ObjectWrapper.wrap(activity), flag);
    }
}
