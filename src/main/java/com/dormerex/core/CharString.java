package com.dormerex.core;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A script string value. Written from its callers (NumberValue, BooleanValue, WrappingIterator);
 * like the other values it answers only toString.
 */
public final class CharString implements CachedItem {
    public final String value;

    public CharString(String value) {
        this.value = value == null ? "" : value;
    }

    @Override
    public final CachedItem copy() {
        return new CharString(value);
    }

    /** Empty text is 0; text that is not a number is NaN. */
    @Override
    public final Double getValue() {
        if (value.isEmpty()) {
            return 0.0d;
        }
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public final String format() {
        return value;
    }

    @Override
    public final Boolean toBoolean() {
        return !value.isEmpty();
    }

    /** Iterates the characters, each as a one-character CharString. */
    @Override
    public final Iterator iterator() {
        return new Iterator<CachedItem>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < value.length();
            }

            @Override
            public CachedItem next() {
                if (index >= value.length()) {
                    throw new NoSuchElementException();
                }
                return new CharString(String.valueOf(value.charAt(index++)));
            }
        };
    }

    @Override
    public final CachedItem call(String name, CallContext context, List args) {
        if (!"toString".equals(name)) {
            throw new IllegalArgumentException(String.format("%s is not a String function", name));
        }
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || (other instanceof CharString && value.equals(((CharString) other).value));
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return "\"" + value + "\"";
    }
}
