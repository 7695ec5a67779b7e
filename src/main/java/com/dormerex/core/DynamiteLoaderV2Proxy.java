/*
 * Client-side binder proxy for the remote interface named by the descriptor string passed to
 * RemoteStub. Both methods write the same four arguments in the same order and read back one
 * binder, which they wrap as an AddressResult. They differ only in the transaction code: 3 here, 2
 * in loadModuleWithVersion.
 */
package com.dormerex.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.AddressResult;
import com.google.android.gms.internal.common.ParcelUtils;
import com.google.android.gms.internal.common.RemoteStub;

public final class DynamiteLoaderV2Proxy extends RemoteStub implements IInterface
{
    public DynamiteLoaderV2Proxy(final IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }
    
    /**
     * Writes the first AddressResult, the module name, the version and the second AddressResult in
     * that order, and the remote side must read them in the same order. The reply parcel is
     * recycled only after its binder has been read.
     */
    public final AddressResult loadModule(final AddressResult addressResult, final String moduleName, final int moduleVersion, final AddressResult addressResult2) throws RemoteException {
        final Parcel obtain = this.obtainParcel();
        ParcelUtils.write(obtain, addressResult);
        obtain.writeString(moduleName);
        obtain.writeInt(moduleVersion);
        ParcelUtils.write(obtain, addressResult2);
        final Parcel transact = this.transact(3, obtain);
        final AddressResult asInterface = AddressResult.Stub.asInterface(transact.readStrongBinder());
        transact.recycle();
        return asInterface;
    }
    
    public final AddressResult loadModuleWithVersion(final AddressResult addressResult, final String moduleName, final int moduleVersion, final AddressResult addressResult2) throws RemoteException {
        final Parcel obtain = this.obtainParcel();
        ParcelUtils.write(obtain, addressResult);
        obtain.writeString(moduleName);
        obtain.writeInt(moduleVersion);
        ParcelUtils.write(obtain, addressResult2);
        final Parcel transact = this.transact(2, obtain);
        final AddressResult asInterface = AddressResult.Stub.asInterface(transact.readStrongBinder());
        transact.recycle();
        return asInterface;
    }
}
