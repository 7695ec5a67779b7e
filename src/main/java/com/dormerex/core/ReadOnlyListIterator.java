package com.dormerex.core;

import java.util.ListIterator;

/**
 * List iterator that extends ReadOnlyIterator and rejects modification.
 */
public abstract class ReadOnlyListIterator
        extends ReadOnlyIterator
        implements ListIterator {

    /**
     * {@inheritDoc}
     *
     * <p>This operation is always unsupported and will always cause a
     * runtime exception.
     */
    @Deprecated
    @Override
    public final void add(Object obj) {
        // Final, so no subclass can make the iterator writable.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     *
     * <p>This operation is always unsupported and will always cause a
     * runtime exception.
     */
    @Deprecated
    @Override
    public final void set(Object obj) {
        // Throws on every call, even before the first next().
        throw new UnsupportedOperationException();
    }

}
