package com.dormerex.core;

/**
 * Declares no members; only the implicit constructor exists.
 */
public final class EmptyHolder {
}
