/*
 * Connects to the Google Play services authentication service through the BaseServiceClient
 * machinery. The constructor hands settings and callbacks to the base class, and the overrides
 * answer its questions: the interface descriptor, the start action, a minimum version, whether
 * sign-in is needed and the extras bundle. createServiceInterface turns a raw IBinder into an
 * AuthServiceProxy. hasValidAccountAndScopes reports whether the client settings carry both an
 * account name and at least one scope for the default scope set.
 */
package com.dormerex.core;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.auth.api.internal.AuthServiceProxy;
import com.google.android.gms.auth.api.internal.ExtraBundleProvider;
import com.google.android.gms.auth.api.internal.GoogleScopes;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseServiceClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class AuthServiceClient extends BaseServiceClient {
    /**
     * Set once in the constructor and never null; getExtras returns this same bundle.
     */
    public final Bundle extras;

    public AuthServiceClient(Context context, Looper looper, ClientSettings clientSettings, ExtraBundleProvider extraAccountsFragment, ConnectionCallbacks allSet, OnConnectionFailedListener connectionExample) {
        // The literal 16 and both listener objects go straight to the base constructor; this class
        // does not use them itself.
        super(context, looper, 16, clientSettings, allSet, connectionExample);
        // A null provider yields a fresh empty Bundle, so getExtras never returns null.
        this.extras = extraAccountsFragment == null ? new Bundle() : extraAccountsFragment.getBundle();
    }

    @Override
    public final Bundle getExtras() {
        return this.extras;
    }

    @Override
    public final String getInterfaceDescriptor() {
        // Kept identical to the literal passed to queryLocalInterface below; the two must change
        // together.
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final boolean requiresSignIn() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        // Returned as a fixed constant; how it is compared is decided by the base class, not here.
        return 12451000;
    }

    @Override
    public final boolean hasValidAccountAndScopes() {
        ClientSettings clientSettings = getClientSettings();
        // Both checks must pass: a null or empty account name fails through TextUtils.isEmpty, and
        // an empty scope set for the default scope fails even when an account is present.
        return !TextUtils.isEmpty(clientSettings.getAccountName()) && !clientSettings.getScopesFor(GoogleScopes.DEFAULT_SCOPE).isEmpty();
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        // queryLocalInterface returns an object only when the binder lives in this process under
        // the matching descriptor. That object is reused when it is already an AuthServiceProxy;
        // any other result, including null, leads to a new proxy wrapping the binder.
        return queryLocalInterface instanceof AuthServiceProxy ? (AuthServiceProxy) queryLocalInterface : new AuthServiceProxy(iBinder);
    }
}
