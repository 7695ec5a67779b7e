/*
 * Holds a shared PaymentMarker in a volatile static field, so a replacement written on one thread
 * is visible on others.
 */
package com.dormerex.core;

import android.annotation.TargetApi;

public final class PlatformHelper {
   public static volatile PaymentMarker delegate = new DefaultPaymentMarker();

   public static void configure(int value) {
   }

   @TargetApi(28)
   public static void initApi28() {
   }
}
