/*
 * Represents an undefined script value as a CachedItem. It reads as NaN as a number, "undefined"
 * as text and false as a boolean, and it has no callable functions. All instances are equal and
 * share one hash.
 */
package com.dormerex.core;

import java.util.Iterator;
import java.util.List;

public final class UndefinedValue implements CachedItem {
    public final Double getValue() {
        return Double.NaN;
    }

    public final String format() {
        return "undefined";
    }

    public final Boolean toBoolean() {
        return Boolean.valueOf(false);
    }

    /**
     * Any UndefinedValue instance equals any other, so they can be used interchangeably.
     */
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            return other instanceof UndefinedValue;
        }
    }

    public final int hashCode() {
        return UndefinedValue.class.hashCode();
    }

    /**
     * Every function name fails, and the name appears in the exception message.
     */
    public final CachedItem call(String functionName,
        CallContext callContext,
        List args) {
        throw new IllegalStateException(String.format("Undefined has no function %s", functionName));
    }

    /**
     * Returns the shared CachedItem.UNDEFINED constant instead of creating a new object.
     */
    public final CachedItem copy() {
        return CachedItem.UNDEFINED;
    }

    public final Iterator iterator() {
        return null;
    }
}
