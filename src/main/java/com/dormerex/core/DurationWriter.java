/*
 * Formats millisecond durations into compact text such as +1h2m3s4ms and prints them to a
 * PrintWriter. formatDuration builds the text in a shared static char buffer and returns its
 * length, using appendUnit to emit each unit and paddedWidth to pre-measure when a field width
 * asks for right alignment; the print methods call it under LOCK because the buffer is shared and
 * may be replaced.
 */
package com.dormerex.core;

import java.io.PrintWriter;

public final class DurationWriter {
   public static char[] buffer;
   public static final Object LOCK;

   static {
      LOCK = new Object();
      buffer = new char[24];
   }

   // Number of characters a unit takes, including its suffix
   public static int paddedWidth(int amount, int suffixLength, boolean always, int zeroPad) {
      // Example: paddedWidth(5, 1, true, 2) fails the inner test because zero padding of 2 is
      // requested and returns 1 + 2 = 3, the width of 05h; an absent unit (always false, amount 0)
      // measures 0.
      if (amount <= 99 && (!always || zeroPad < 3)) {
         if (amount <= 9 && (!always || zeroPad < 2)) {
            if (!always && amount <= 0) {
               return 0;
            }
            return suffixLength + 1;
         }
         return suffixLength + 2;
      }
      return suffixLength + 3;
   }

   public static void writeElapsed(long time, long now, PrintWriter writer) {
      // A time of 0 is printed as -- instead of an offset from now.
      if (time == 0L) {
         writer.print("--");
         return;
      }
      writeDurationPadded(time - now, writer, 0);
   }

   public static void writeDuration(long duration, PrintWriter writer) {
      writeDurationPadded(duration, writer, 0);
   }

   public static void writeDurationPadded(long duration, PrintWriter writer, int fieldLength) {
      synchronized (LOCK) {
         int length = formatDuration(duration, fieldLength);
         writer.print(new String(buffer, 0, length));
      }
   }

   public static int formatDuration(long duration, int fieldLength) {
      if (buffer.length < fieldLength) {
         buffer = new char[fieldLength];
      }

      char[] chars = buffer;
      // Zero prints as a single 0, right-aligned with spaces when fieldLength is positive, and
      // carries no sign or unit.
      if (duration == 0L) {
         int pos = 0;
         while (pos < fieldLength - 1) {
            chars[pos] = ' ';
            pos++;
         }
         chars[pos] = '0';
         return pos + 1;
      }

      char sign;
      if (duration > 0L) {
         sign = '+';
      } else {
         sign = '-';
         duration = -duration;
      }

      int millis = (int) (duration % 1000L);
      int seconds = (int) Math.floor(duration / 1000L);
      int days;
      if (seconds >= 86400) {
         days = seconds / 86400;
         seconds -= 86400 * days;
      } else {
         days = 0;
      }

      int hours;
      if (seconds >= 3600) {
         hours = seconds / 3600;
         seconds -= hours * 3600;
      } else {
         hours = 0;
      }

      int minutes;
      if (seconds >= 60) {
         minutes = seconds / 60;
         seconds -= minutes * 60;
      } else {
         minutes = 0;
      }

      int pos;
      if (fieldLength != 0) {
         int width = paddedWidth(days, 1, false, 0);
         width += paddedWidth(hours, 1, width > 0, 2);
         width += paddedWidth(minutes, 1, width > 0, 2);
         width += paddedWidth(seconds, 1, width > 0, 2);
         // Milliseconds are always written with a two-letter suffix, and the extra 1 counts the
         // sign character.
         width += paddedWidth(millis, 2, true, width > 0 ? 3 : 0) + 1;
         pos = 0;
         while (width < fieldLength) {
            chars[pos] = ' ';
            pos++;
            width++;
         }
      } else {
         pos = 0;
      }

      chars[pos] = sign;
      int start = pos + 1;
      boolean zeroPad = fieldLength != 0;

      // Example: 3723004 ms gives days 0, hours 1, minutes 2, seconds 3, millis 4; days is
      // skipped, and with fieldLength 0 the rest yields +1h2m3s4m, completed to +1h2m3s4ms by the
      // final s.
      int next = appendUnit(chars, days, 'd', start, false, 0);
      next = appendUnit(chars, hours, 'h', next, next != start, zeroPad ? 2 : 0);
      next = appendUnit(chars, minutes, 'm', next, next != start, zeroPad ? 2 : 0);
      next = appendUnit(chars, seconds, 's', next, next != start, zeroPad ? 2 : 0);
      next = appendUnit(chars, millis, 'm', next, true, zeroPad && next != start ? 3 : 0);
      chars[next] = 's';
      return next + 1;
   }

   // Writes the amount followed by its suffix and returns the next position
   public static int appendUnit(char[] chars, int amount, char suffix, int pos, boolean always, int zeroPad) {
      if (always || amount > 0) {
         int next;
         if (always && zeroPad >= 3 || amount > 99) {
            int digit = amount / 100;
            chars[pos] = (char) (digit + 48);
            next = pos + 1;
            amount -= digit * 100;
         } else {
            next = pos;
         }

         // The tens digit is also written whenever a hundreds digit was, so 105 becomes 105 rather
         // than 15.
         if (always && zeroPad >= 2 || amount > 9 || pos != next) {
            int digit = amount / 10;
            chars[next] = (char) (digit + 48);
            next++;
            amount -= digit * 10;
         }

         chars[next] = (char) (amount + 48);
         next++;
         chars[next] = suffix;
         pos = next + 1;
      }

      return pos;
   }
}
