/*
 * Provides a read-only list iterator that moves both ways over positions 0 to size-1. Subclasses
 * supply each element through elementAt, and one cursor index sits between elements.
 */
package com.dormerex.core;

import java.util.NoSuchElementException;
import com.google.common.base.Preconditions;

public abstract class IndexedIterator extends ReadOnlyListIterator {
    public final int size;
    public int index;

    public IndexedIterator(int size, int index) {
        super();
        this.size = size;
        // The start index may equal size, which puts the cursor after the last element, but
        // checkPositionIndex throws if it is negative or larger than size.
        Preconditions.checkPositionIndex(index, size, "index");
        this.index = index;
    }

    public abstract Object elementAt(int position);

    @Override
    final public boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    final public boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    final public Object next() {
        if(!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            // next reads at the cursor and then advances it, while previous moves it back first:
            // with index 1, next returns element 1 and previous then returns element 1 again.
            return this.elementAt(this.index++);
        }
    }

    @Override
    final public int nextIndex() {
        return this.index;
    }

    @Override
    final public Object previous() {
        if(!this.hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            return this.elementAt(--this.index);
        }
    }

    @Override
    final public int previousIndex() {
        return this.index - 1;
    }
}
