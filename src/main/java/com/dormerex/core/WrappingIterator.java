package com.dormerex.core;

import java.util.Iterator;

/**
 * Iterator that wraps each string returned by another iterator in a
 * CharString.
 */
public final class WrappingIterator implements Iterator {

  /**
   * Iterator that this wrapping iterator wraps around.
   */
  public final Iterator iterator;

  /**
   * Constructor that creates a wrapper iterator around the iterator object.
   *
   * @param iterator iterator of strings to wrap
   */
  public WrappingIterator(final Iterator iterator) {
    // The wrapped iterator is held by reference, so advancing it elsewhere also advances this one.
    this.iterator = iterator;
  }

  /**
   * Returns <code>true</code> if this iterator has one or more elements.
   *
   * @return <code>true</code> if this iterator has one or more elements.
   */
  @Override
  public final boolean hasNext() {
    return iterator.hasNext();
  }

  /**
   * Returns the next element in the iteration.
   *
   * @return the next element in the iteration.
   * @throws NoSuchElementException if the iterator is exhausted.
   */
  @Override
  public final Object next() {
    // Each element must be a String, or a ClassCastException is thrown. Every call creates a new
    // CharString.
    return new CharString((String) iterator.next());
  }

}
