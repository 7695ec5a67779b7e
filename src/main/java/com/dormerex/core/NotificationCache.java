/*
 * Declares a store of CachedItem values keyed by string, with lookup, presence test and insertion.
 */
package com.dormerex.core;

public interface NotificationCache {
    CachedItem getCached(String key);
    boolean isCached(String key);

    void putCached(String key, CachedItem cachedItem);
}
