/*
 * Wraps a boolean as a CachedItem. A null input becomes false, numeric reads give 1.0 or 0.0,
 * formatting gives "true" or "false", and the only callable method is toString, which returns a
 * CharString.
 */
package com.dormerex.core;

import java.util.Iterator;
import java.util.List;

public final class BooleanValue implements CachedItem {
   public final boolean value;

   public BooleanValue(Boolean value) {
      boolean flag;
      // A null Boolean is treated as false, so a value built from null equals new
      // BooleanValue(false).
      if (value == null) {
         flag = false;
      } else {
         flag = value;
      }

      this.value = flag;
   }

   @Override
   public final CachedItem copy() {
      // Autoboxes to Boolean and reuses the public constructor, so the copy equals this instance.
      return new BooleanValue(this.value);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BooleanValue)) {
         return false;
      } else {
         BooleanValue booleanValue = (BooleanValue)other;
         return this.value == booleanValue.value;
      }
   }

   @Override
   public final Double getValue() {
      return this.value ? 1.0 : 0.0;
   }

   @Override
   public final Iterator iterator() {
      return null;
   }

   @Override
   public final int hashCode() {
      // Agrees with equals, which compares only the wrapped flag.
      return Boolean.valueOf(this.value).hashCode();
   }

   @Override
   public final String format() {
      return Boolean.toString(this.value);
   }

   @Override
   public final Boolean toBoolean() {
      return this.value;
   }

   // only toString can be called on a boolean
   @Override
   public final CachedItem call(String name, CallContext context, List arguments) {
      if (!("toString".equals(name))) {
         // Example: calling foo on a false value gives the message "false.foo is not a function."
         throw new IllegalArgumentException(String.format("%s.%s is not a function.", Boolean.toString(this.value), name));
      } else {
         return new CharString(Boolean.toString(this.value));
      }
   }

   @Override
   public final String toString() {
      return String.valueOf(this.value);
   }
}
