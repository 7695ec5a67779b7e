/*
 * Stand-in for com.google.android.gms.dynamic.ObjectWrapper (play-services-basement, not served):
 * wraps an object in a local binder. Its IObjectWrapper is the AddressResult stand-in.
 */
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> extends AddressResult.Stub {

    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> AddressResult wrap(T object) {
        return new ObjectWrapper<>(object);
    }
}
