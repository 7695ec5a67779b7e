package com.dormerex.core;

public final class ListWindowAdapter extends IndexedIterator {
   public final ItemList items;

   public ListWindowAdapter(ItemList items, int position) {
      // The size is taken once here, so later changes to items don't move the bound.
      super(items.size(), position);
      this.items = items;
   }

   @Override
   public final Object elementAt(int index) {
      return this.items.get(index);
   }
}
