package com.dormerex.core;

/**
 * Declares no members. Written from ResultValue, the only type that names it.
 */
public interface ValueAccessor<V> {
}
