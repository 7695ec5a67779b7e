package com.dormerex.core;

/**
 * Something a script value can be assigned to. Written from its only implementer,
 * PropertyAssignment.
 */
public interface Assignable {
    CallContext assign(CachedItem value);
}
