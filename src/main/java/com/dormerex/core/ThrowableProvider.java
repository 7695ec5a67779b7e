/*
 * Declares createError for error types that are Throwables and also implement this interface.
 */
package com.dormerex.core;

public interface ThrowableProvider<T extends Throwable & ThrowableProvider<T>> {
    T createError();
}
