/*
 * Client-side Binder proxy for the IDynamiteLoader interface. Each method fills a Parcel from
 * obtainData with its arguments, sends it with transact under a fixed transaction code, reads a
 * single int or a strong binder from the reply, and recycles the reply before returning. The write
 * order of arguments in each method has to match what the remote side reads for that code.
 */
package com.dormerex.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.AddressResult;
import com.google.android.gms.internal.common.BaseProxy;
import com.google.android.gms.internal.common.ParcelHelper;

public final class DynamiteLoaderProxy extends BaseProxy implements IInterface {
   public DynamiteLoaderProxy(IBinder binder) {
      super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
   }

   /**
    * Writes wrapper, module id and flag in that order under code 3 and returns the int from the
    * reply.
    */
   public final int getModuleVersion(AddressResult wrapper, String moduleId, boolean flag) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapper);
      data.writeString(moduleId);
      ParcelHelper.writeBoolean(data, flag);
      Parcel reply = this.transact(3, data);
      int result = reply.readInt();
      reply.recycle();
      return result;
   }

   /**
    * Same arguments and reply shape as getModuleVersion, but sent under code 5.
    */
   public final int getRemoteModuleVersion(AddressResult wrapper, String moduleId, boolean flag) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapper);
      data.writeString(moduleId);
      ParcelHelper.writeBoolean(data, flag);
      Parcel reply = this.transact(5, data);
      int result = reply.readInt();
      reply.recycle();
      return result;
   }

   public final AddressResult loadModule(AddressResult wrapper, String moduleId, int version) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapper);
      data.writeString(moduleId);
      data.writeInt(version);
      Parcel reply = this.transact(2, data);
      // The returned binder is converted to an AddressResult with AddressResult.Stub.fromBinder.
      AddressResult result = AddressResult.Stub.fromBinder(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   /**
    * Like loadModule, but appends a second AddressResult after the version and uses code 8.
    */
   public final AddressResult loadModuleWithCallback(AddressResult wrapper, String moduleId, int version, AddressResult callback) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapper);
      data.writeString(moduleId);
      data.writeInt(version);
      ParcelHelper.writeInterface(data, callback);
      Parcel reply = this.transact(8, data);
      AddressResult result = AddressResult.Stub.fromBinder(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   /**
    * Same argument layout as loadModule, sent under code 4.
    */
   public final AddressResult createModule(AddressResult wrapper, String moduleId, int version) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapper);
      data.writeString(moduleId);
      data.writeInt(version);
      Parcel reply = this.transact(4, data);
      AddressResult result = AddressResult.Stub.fromBinder(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   /**
    * Writes a boolean and a long after the module id instead of an int version, under code 7.
    */
   public final AddressResult createModuleContext(AddressResult wrapper, String moduleId, boolean flag, long value) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelHelper.writeInterface(data, wrapper);
      data.writeString(moduleId);
      ParcelHelper.writeBoolean(data, flag);
      data.writeLong(value);
      Parcel reply = this.transact(7, data);
      AddressResult result = AddressResult.Stub.fromBinder(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   /**
    * Sends a Parcel holding only what obtainData puts into it, under code 6.
    */
   public final int getVersion() throws RemoteException {
      Parcel reply = this.transact(6, this.obtainData());
      int result = reply.readInt();
      reply.recycle();
      return result;
   }
}
