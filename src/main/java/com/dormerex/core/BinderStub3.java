/*
 * A Binder that is its own IInterface, returning itself from asBinder.
 */
package com.dormerex.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStub3 extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
