/*
 * Combines ValueSource and ValueAccessor for one value type, adding no members.
 */
package com.dormerex.core;

public abstract interface ResultValue<V> extends ValueSource<V>, ValueAccessor<V> {
}
