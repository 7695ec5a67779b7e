/*
 * Minimal IInterface that keeps a binder and a descriptor string; asBinder returns the binder
 * passed at construction, and the descriptor is only stored.
 */
package com.dormerex.core;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteInterfaceBase implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteInterfaceBase(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
