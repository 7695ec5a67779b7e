/*
 * Iterator base whose remove always throws, so iteration cannot mutate the source.
 */
package com.dormerex.core;

import java.util.Iterator;

public abstract class ReadOnlyIterator implements Iterator {
    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
