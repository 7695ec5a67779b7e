/*
 * Publishes one shared Marker2, at first a DelegateHolder built with null, through a volatile
 * field.
 */
package com.dormerex.core;

public final class ServiceHolder {
   public static final Marker2 DEFAULT = new DelegateHolder(null);
   public static volatile Marker2 current;

   static {
      current = DEFAULT;
   }

   public static Marker2 getInstance() {
      return current;
   }
}
