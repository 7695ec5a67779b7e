package com.dormerex.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Iterator;

/**
 * A callable script value with its own properties. Written from its callers (ScriptFunction,
 * ObjectUtils2).
 */
public abstract class BaseFunction implements CachedItem, NotificationCache {
    public final String name;
    public final Map<String, CachedItem> properties = new HashMap<>();

    public BaseFunction(String name) {
        this.name = name;
    }

    public abstract CachedItem call(CallContext context, List<CachedItem> args);

    @Override
    public CachedItem copy() {
        return this;
    }

    @Override
    public final Double getValue() {
        return Double.NaN;
    }

    @Override
    public final String format() {
        return name;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Iterator iterator() {
        return ObjectUtils2.keyIterator(properties);
    }

    @Override
    public final CachedItem call(String methodName, CallContext context, List args) {
        if ("toString".equals(methodName)) {
            return new CharString(name);
        }
        return ObjectUtils2.invokeMethod(this, new CharString(methodName), context, args);
    }

    @Override
    public final CachedItem getCached(String key) {
        return properties.containsKey(key) ? properties.get(key) : CachedItem.UNDEFINED;
    }

    @Override
    public final boolean isCached(String key) {
        return properties.containsKey(key);
    }

    @Override
    public final void putCached(String key, CachedItem cachedItem) {
        if (cachedItem == null) {
            properties.remove(key);
        } else {
            properties.put(key, cachedItem);
        }
    }
}
