/*
 * Stand-in for the measurement SDK client of play-services-measurement (not served), under the name
 * the copied ActivityStopNotifier and ConditionalPropertySetter use: it holds the connection to the
 * measurement service (none in this build), which getClient returns.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.AddressResult;

public class AnalyticsOwner {

    /** The measurement service calls the copied files make. */
    public interface Client {
        void onActivityStopped(AddressResult activity, long elapsedRealtime) throws RemoteException;

        void setConditionalUserProperty(Bundle property, long timestamp) throws RemoteException;
    }

    private Client client;

    public static Client getClient(AnalyticsOwner owner) {
        return owner.client;
    }
}
