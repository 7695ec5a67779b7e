/*
 * Binder interface for an address service: it registers a result callback and returns address
 * text, address data, a status code and a sameness check, each of which can throw RemoteException.
 */
package com.dormerex.core;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.AddressResult;

public interface IAddressService extends IInterface {
    public void registerCallback(AddressResult cb) throws RemoteException;
    public String getAddressText() throws RemoteException;
    public AddressResult getAddressData() throws RemoteException;
    public int getStatusCode() throws RemoteException;
    public boolean isSameService(IAddressService obj) throws RemoteException;


}
