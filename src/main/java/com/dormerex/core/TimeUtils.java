/*
 * Converts milliseconds to whole seconds, keeping -1 as -1.
 */
package com.dormerex.core;

public final class TimeUtils {
   public static int toSeconds(int millis) {
      int seconds;
      if (millis == -1) {
         seconds = -1;
      } else {
         // Truncates, so 1999 becomes 1.
         seconds = millis / 1000;
      }

      return seconds;
   }
}
