/*
 * Binder interface that handles a boolean result and returns a token string.
 */
package com.dormerex.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteStatus extends IInterface {
    boolean handleResult(boolean bool) throws RemoteException;

    String getToken() throws RemoteException;
}
