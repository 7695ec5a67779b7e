/*
 * Binder client proxy: callers get a request parcel stamped with the interface token, fill it,
 * then hand it to transactAndRead, which sends it and returns the reply.
 */
package com.dormerex.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvertisingIdProxy implements IInterface {
  public final String descriptor;
  public final IBinder remote;

  public AdvertisingIdProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
  }

  @Override
  public final IBinder asBinder() {
    return this.remote;
  }

  public final Parcel obtainRequestParcel() {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken(this.descriptor);
    return obtain;
  }

  /**
   * Consumes data, which is recycled on every path, so callers must not reuse it. On success the
   * caller owns the returned reply and must recycle it. readException rethrows an error that the
   * remote side wrote.
   */
  public final Parcel transactAndRead(int what, Parcel data) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    try {
      this.remote.transact(what, data, obtain, 0);
      obtain.readException();
      return obtain;
    } catch (RuntimeException e) {
      obtain.recycle();
      throw e;
    } finally {
      data.recycle();
    }
  }
}
