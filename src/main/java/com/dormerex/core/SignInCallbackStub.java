/*
 * Binder stub for the Google Sign-In callback interface. The constructor passes the interface
 * descriptor to InterfaceStub. handleTransaction turns transaction codes 101, 102 and 103 into
 * calls to onAccountResult, onStatusResult and onRevokeResult, which are left to subclasses.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInCallbacks;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.common.ParcelUtils;

public abstract class SignInCallbackStub extends InterfaceStub implements SignInCallbacks {

    public SignInCallbackStub() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    // Reads the arguments of an incoming transaction and hands them to the matching callback
    @Override
    public final boolean handleTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Each case reads its typed arguments in the order the sender wrote them and calls
        // enforceEnd on the parcel before invoking the callback. Code 101 carries an account and a
        // status; codes 102 and 103 carry only a status.
        switch (code) {
            case 101: {
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelUtils.readTyped(in, GoogleSignInAccount.CREATOR);
                Status status = (Status) ParcelUtils.readTyped(in, Status.CREATOR);
                ParcelUtils.enforceEnd(in);
                this.onAccountResult(account, status);
                break;
            }
            case 102: {
                Status status = (Status) ParcelUtils.readTyped(in, Status.CREATOR);
                ParcelUtils.enforceEnd(in);
                this.onStatusResult(status);
                break;
            }
            case 103: {
                Status status = (Status) ParcelUtils.readTyped(in, Status.CREATOR);
                ParcelUtils.enforceEnd(in);
                this.onRevokeResult(status);
                break;
            }
            // Unknown codes return false without writing a reply, marking the transaction as not
            // handled here.
            default:
                return false;
        }

        // The no-exception reply header is written only after the callback returns, so a callback
        // that throws leaves the reply unwritten.
        out.writeNoException();
        return true;
    }

}
