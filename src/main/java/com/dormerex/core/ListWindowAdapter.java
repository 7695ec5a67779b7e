/*
 * Backs IndexedIterator with an ImmutableList: its size and start position go to the superclass,
 * and elementAt indexes the list.
 */
package com.dormerex.core;

import com.google.common.collect.ImmutableList;

public final class ListWindowAdapter extends IndexedIterator {
   public final ImmutableList items;

   public ListWindowAdapter(ImmutableList items, int position) {
      super(items.size(), position);
      this.items = items;
   }

   @Override
   public final Object elementAt(int index) {
      return this.items.get(index);
   }
}
