/*
 * Base Binder that registers itself as the local interface for a descriptor and, after checking
 * the interface header, routes incoming transactions to onTransactInternal. It is both the Binder
 * and the IInterface, so asBinder returns itself.
 */
package com.dormerex.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        // Lets queryLocalInterface with this descriptor hand back this same object to callers in
        // the process.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes up to IBinder.LAST_CALL_TRANSACTION are user calls: enforceInterface checks that
        // the parcel starts with this stub's descriptor and throws if it does not. Higher codes go
        // to Binder's own handling first, and only unhandled ones reach onTransactInternal.
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        return onTransactInternal(code, data, reply, flags);
    }

    public boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Without an override every transaction ends here, and throw null raises a
        // NullPointerException.
        throw null;
    }
}
