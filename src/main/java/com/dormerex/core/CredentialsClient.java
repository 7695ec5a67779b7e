/*
 * Describes the connection to the Play services credentials service for BaseServiceClient: the
 * start action, interface descriptor and minimum APK version, and a factory that turns the bound
 * IBinder into a CredentialsServiceProxy. The options are rebuilt in the constructor with a fresh
 * token, and getExtras hands them over as a Bundle.
 */
package com.dormerex.core;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.AuthSettings;
import com.google.android.gms.auth.api.credentials.internal.CredentialsServiceProxy;
import com.google.android.gms.auth.api.credentials.internal.TokenGenerator;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseServiceClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class CredentialsClient extends BaseServiceClient {
   public final AuthSettings.CredentialsOptions options;

   @Override
   public final int getMinApkVersion() {
      return 12800000;
   }

   @Override
   public final String getStartServiceAction() {
      return "com.google.android.gms.auth.api.credentials.service.START";
   }

   @Override
   public final IInterface createServiceInterface(IBinder service) {
      CredentialsServiceProxy proxy;
      // A null binder gives a null interface instead of a proxy around nothing.
      if (service == null) {
         proxy = null;
      } else {
         IInterface local = service.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
         // When the binder lives in this process, queryLocalInterface returns the existing proxy
         // and it is used directly; otherwise the remote binder is wrapped in a new one.
         proxy = local instanceof CredentialsServiceProxy ? (CredentialsServiceProxy)local : new CredentialsServiceProxy(service);
      }
      return proxy;
   }

   @Override
   public final String getInterfaceDescriptor() {
      return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
   }

   @Override
   public final Bundle getExtras() {
      // Converts the rebuilt options, token included, on each call rather than caching a Bundle.
      return this.options.toBundle();
   }

   public CredentialsClient(Context context, Looper looper, ClientSettings clientSettings, AuthSettings.CredentialsOptions options, ConnectionCallbacks connectedListener, OnConnectionFailedListener connectionFailedListener) {
      super(context, looper, 68, clientSettings, connectedListener, connectionFailedListener);
      // Null options fall back to DEFAULT. The copy gets a token from TokenGenerator each time a
      // client is constructed, and getExtras() sends these options as a Bundle.
      AuthSettings.CredentialsOptions.Builder builder = new AuthSettings.CredentialsOptions.Builder(options == null ? AuthSettings.CredentialsOptions.DEFAULT : options);
      builder.setToken(TokenGenerator.generateToken());
      this.options = new AuthSettings.CredentialsOptions(builder);
   }
}
