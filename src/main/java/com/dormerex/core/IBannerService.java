/*
 * Binder interface: one remote call maps an int period to an AddressResult.
 */
package com.dormerex.core;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.AddressResult;

public interface IBannerService extends IInterface {
    AddressResult getBanner(int period) throws RemoteException;
}
