/*
 * Stand-in for the activity-lifecycle callbacks of play-services-measurement's SDK client (not
 * served), under the name the copied ActivityStopNotifier uses: it knows its client.
 */
package com.google.android.gms.internal.measurement;

public class ActivityLifecycleOwner {

    public final AnalyticsOwner analyticsOwner;

    public ActivityLifecycleOwner(AnalyticsOwner analyticsOwner) {
        this.analyticsOwner = analyticsOwner;
    }
}
