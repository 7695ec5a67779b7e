/*
 * Stand-in for the ISignInCallbacks binder interface of play-services-auth (not served), under the
 * name and method names the copied SignInCallbackStub uses.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {
    void onAccountResult(GoogleSignInAccount account, Status status) throws RemoteException;

    void onStatusResult(Status status) throws RemoteException;

    void onRevokeResult(Status status) throws RemoteException;
}
