package com.dormerex.core;

import java.util.Iterator;
import java.util.List;

/**
 * The result of a return step: it carries the returned value out of a function body. Written from
 * its only caller, ScriptFunction. It is a control signal, not a value a script can use.
 */
public final class ReturnValue implements CachedItem {
    public final CachedItem value;

    public ReturnValue(CachedItem value) {
        this.value = value;
    }

    public final CachedItem getReturnValue() {
        return value;
    }

    @Override
    public final CachedItem copy() {
        return this;
    }

    @Override
    public final Double getValue() {
        throw new IllegalStateException("Control is not a double");
    }

    @Override
    public final String format() {
        throw new IllegalStateException("Control is not a String");
    }

    @Override
    public final Boolean toBoolean() {
        throw new IllegalStateException("Control is not a boolean");
    }

    @Override
    public final Iterator iterator() {
        return null;
    }

    @Override
    public final CachedItem call(String name, CallContext context, List args) {
        throw new IllegalStateException("Control does not have functions");
    }
}
