package com.dormerex.core;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Binds to the Play services credentials service through its START action and ICredentialsService
 * interface.
 */
public final class CredentialsClient extends BaseServiceClient {
   public final AuthSettings.CredentialsOptions options;

   @Override
   public final int i() {
      return 12800000;
   }

   @Override
   public final String F() {
      return "com.google.android.gms.auth.api.credentials.service.START";
   }

   @Override
   public final IInterface s(IBinder service) {
      CredentialsServiceProxy proxy;
      if (service == null) {
         proxy = null;
      } else {
         // A binder in the same process may return its local object; otherwise calls go through a
         // new proxy wrapping the binder.
         IInterface local = service.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
         proxy = local instanceof CredentialsServiceProxy ? (CredentialsServiceProxy)local : new CredentialsServiceProxy(service);
      }
      return proxy;
   }

   @Override
   public final String E() {
      return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
   }

   @Override
   public final Bundle A() {
      return this.options.toBundle();
   }

   public CredentialsClient(Context context, Looper looper, ClientSettings clientSettings, AuthSettings.CredentialsOptions options, ConnectionListeners.Connected connectedListener, ConnectionListeners.ConnectionFailed connectionFailedListener) {
      super(context, looper, 68, clientSettings, connectedListener, connectionFailedListener);
      // Null options fall back to DEFAULT. The copy gets a token from TokenGenerator each time a
      // client is constructed, and A() sends these options as a Bundle.
      AuthSettings.CredentialsOptions.Builder builder = new AuthSettings.CredentialsOptions.Builder(options == null ? AuthSettings.CredentialsOptions.DEFAULT : options);
      builder.setToken(TokenGenerator.generateToken());
      this.options = new AuthSettings.CredentialsOptions(builder);
   }
}
