/*
 * Stand-in for the queued service call of play-services-measurement's SDK client (not served), under
 * the name the copied ActivityStopNotifier and ConditionalPropertySetter use: it notes when it was
 * made (tag: wall-clock millis, flag: elapsed-realtime millis, the names those copies use), and
 * execute makes the call.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.os.SystemClock;

public abstract class ServiceCall {

    public final long tag;
    public final long flag;

    public ServiceCall(AnalyticsOwner owner, boolean reportErrors) {
        this.tag = System.currentTimeMillis();
        this.flag = SystemClock.elapsedRealtime();
    }

    public abstract void execute() throws RemoteException;
}
