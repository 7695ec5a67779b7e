/*
 * Sends a bundle as a conditional user property to the analytics owner's client when run as a
 * service call. The bundle is stored at construction and passed with the inherited tag value when
 * execute runs.
 */
package com.dormerex.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.AnalyticsOwner;
import com.google.android.gms.internal.measurement.ServiceCall;

public final class ConditionalPropertySetter extends ServiceCall {

    public final Bundle extras;
    public final AnalyticsOwner owner;

    public ConditionalPropertySetter(AnalyticsOwner analyticsOwner, Bundle bundle) {
        super(analyticsOwner, true);
        owner = analyticsOwner;
        extras = bundle;
    }

    @Override
    public final void execute() throws RemoteException {
        // A null client makes checkNotNull throw instead of silently dropping the bundle.
        Preconditions.checkNotNull(AnalyticsOwner.getClient(owner)).setConditionalUserProperty(extras, tag);
    }
}
