/*
 * Immutable value pairing a result with a callback that takes a Throwable, compared field by field
 * with null-tolerant equality.
 */
package com.dormerex.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletedWithCancellation {
   public final Object result;
   public final Function1<Throwable, Unit> onCancellation;

   @SuppressWarnings("unchecked")
   public CompletedWithCancellation(Object result, Function1<? super Throwable, Unit> onCancellation) {
      this.result = result;
      // The cast only narrows the generic parameter type; it is unchecked, so no conversion or
      // runtime check happens.
      this.onCancellation = (Function1<Throwable, Unit>) onCancellation;
   }

   @Override
   public String toString() {
      return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" + this.onCancellation + ")";
   }

   @Override
   public int hashCode() {
      Object result = this.result;
      // A null result hashes as 0, but onCancellation must be non-null or this throws
      // NullPointerException.
      return (result == null ? 0 : result.hashCode()) * 31 + this.onCancellation.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CompletedWithCancellation)) {
         return false;
      } else {
         CompletedWithCancellation that = (CompletedWithCancellation) other;
         // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals.
         if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.onCancellation, that.onCancellation);
         }
      }
   }
}
