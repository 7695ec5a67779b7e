/*
 * Iterates a SourceList by position from 0 upward, rereading its size on each hasNext and next
 * call and fetching each element with get.
 */
package com.dormerex.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SourceIterator implements Iterator<Object> {
    public final SourceList source;
    public int index;

    public SourceIterator(SourceList source) {
        this.source = source;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.source.size();
    }

    @Override
    public final Object next() {
        // Past the end, this throws NoSuchElementException naming the index instead of calling
        // get.
        if (this.index >= this.source.size()) {
            throw new NoSuchElementException("Out of bounds index: " + this.index);
        } else {
           return this.source.get(this.index++);
        }
    }
}
