package com.dormerex.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A scope of the script runtime: named values, and the scope it was created from. Written from its
 * callers. No interpreter is part of this build, so the items handed to evaluate are values
 * already and evaluate to themselves.
 */
public final class CallContext {
    public final CallContext parent;
    public final Map<String, CachedItem> values = new HashMap<>();

    public CallContext(CallContext parent) {
        this.parent = parent;
    }

    public final CallContext createChild() {
        return new CallContext(this);
    }

    public final CachedItem evaluate(CachedItem item) {
        return item;
    }

    public final CachedItem resolve(CachedItem item) {
        return evaluate(item);
    }

    /** Declares name in this scope. */
    public final void assign(String name, CachedItem value) {
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    /** Sets name in the nearest scope that has it, or declares it here. */
    public final void put(String name, CachedItem value) {
        for (CallContext scope = this; scope != null; scope = scope.parent) {
            if (scope.values.containsKey(name)) {
                scope.assign(name, value);
                return;
            }
        }
        assign(name, value);
    }
}
