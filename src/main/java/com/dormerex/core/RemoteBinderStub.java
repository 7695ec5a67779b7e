/*
 * A base binder that acts as its own local interface. It checks the interface token on app-defined
 * transaction codes and passes each accepted transaction to dispatchTransact.
 */
package com.dormerex.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinderStub extends Binder implements IInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public RemoteBinderStub(String desc) {
        // Registers this object under desc, so queryLocalInterface with the same descriptor
        // returns it directly.
        this.attachInterface((IInterface) this, desc);
    }

    public boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Throws NullPointerException unless a subclass overrides it.
        throw null;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are offered to Binder first; app codes must carry the interface token
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the caller's token does not match the
            // descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransact(code, data, reply, flags);
    }
}
