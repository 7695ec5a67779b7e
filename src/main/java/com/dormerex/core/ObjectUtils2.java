/*
 * Dispatches method calls on an object whose members live in a NotificationCache, and iterates a
 * map's keys through a WrappingIterator.
 */
package com.dormerex.core;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ObjectUtils2 {

    public static CachedItem invokeMethod(NotificationCache cache, CachedItem item, CallContext context, List list) {
        // A cached entry under the method name takes precedence, even one named hasOwnProperty,
        // and it must be a BaseFunction or the call fails.
        if (cache.isCached(item.stringValue())) {
            CachedItem cached = cache.getCached(item.stringValue());
            if (cached instanceof BaseFunction) {
                return ((BaseFunction) cached).call(context, list);
            }
            throw new IllegalArgumentException(String.format("%s is not a function", item.stringValue()));
        } else if ("hasOwnProperty".equals(item.stringValue())) {
            EvaluatorUtils.checkArgumentCount("hasOwnProperty", 1, list);
            // The argument is evaluated first, and TRUE is returned only when its string value is
            // a cached key.
            if (cache.isCached(context.evaluate((CachedItem) list.get(0)).stringValue())) {
                return CachedItem.TRUE;
            }
            return CachedItem.FALSE;
        } else {
            throw new IllegalArgumentException(String.format("Object has no function %s", item.stringValue()));
        }
    }

    public static Iterator keyIterator(Map map) {
        return new WrappingIterator(map.keySet().iterator());
    }
}
