/*
 * A Binder base that registers itself under the given interface descriptor and returns itself as
 * its own binder. It funnels every incoming transaction that Binder does not handle itself into
 * handleTransaction.
 */
package com.dormerex.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {

    public InterfaceStub(String interfaceDescriptor) {
        this.attachInterface(this, interfaceDescriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system codes, and any that Binder declines still
        // fall through to handleTransaction.
        if (code > LAST_CALL_TRANSACTION) {
            // System transactions are handled by Binder first
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // For application codes, the incoming parcel must begin with this descriptor;
            // enforceInterface throws SecurityException on a mismatch.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply, flags);
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

}
