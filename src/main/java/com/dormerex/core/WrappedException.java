/*
 * Unchecked exception that carries a message and a cause.
 */
package com.dormerex.core;

public final class WrappedException extends RuntimeException {

    public WrappedException(String str, Throwable th) {
        super(str, th);
    }
}
