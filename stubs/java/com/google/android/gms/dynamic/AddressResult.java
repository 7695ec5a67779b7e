/*
 * Stand-in for com.google.android.gms.dynamic.IObjectWrapper (play-services-basement, not served),
 * under the name the copied files use for it (AddressResult), with its Stub's binder-to-interface
 * lookup, which the copies call both asInterface and fromBinder.
 */
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface AddressResult extends IInterface {

    abstract class Stub extends Binder implements AddressResult {

        static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static AddressResult asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AddressResult) {
                return (AddressResult) local;
            }
            return () -> binder;
        }

        public static AddressResult fromBinder(IBinder binder) {
            return asInterface(binder);
        }
    }
}
