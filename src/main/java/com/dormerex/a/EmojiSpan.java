/*
 * Measures a replacement span for an emoji. getSize scales the emoji metadata's size to the
 * paint's line height, stores ratio, width and height for later reads such as getHeight, and
 * reports the scaled width.
 */
package com.dormerex.a;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiMetadata;

public abstract class EmojiSpan extends ReplacementSpan {
   public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
   /**
    * Stays -1, like width, until getSize has run once; each later call overwrites it.
    */
   public short height = -1;
   public final EmojiMetadata metadata;
   public float ratio = 1.0F;
   public short width = -1;

   public EmojiSpan(EmojiMetadata metadata) {
      Preconditions.checkNotNull(metadata, "metadata cannot be null");
      this.metadata = metadata;
   }

   public final EmojiMetadata getMetadata() {
      return this.metadata;
   }

   public final int getHeight() {
      return this.height;
   }

   @Override
   public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
      paint.getFontMetricsInt(this.fontMetrics);
      Paint.FontMetricsInt metrics = this.fontMetrics;
      // Scales by line height over metadata.getWidth(). Example: ascent -20, descent 6 and a
      // getWidth() of 13 give ratio 2.0, width 26 and height twice getHeight().
      this.ratio = (float)Math.abs(metrics.descent - metrics.ascent) * 1.0F / (float)this.metadata.getWidth();
      // Truncated toward zero and narrowed to short, so fractional pixels are dropped.
      this.width = (short)((int)((float)this.metadata.getWidth() * this.ratio));
      this.height = (short)((int)((float)this.metadata.getHeight() * this.ratio));
      // fm is null when the caller wants only the width; otherwise the line gets the paint's own
      // ascent, descent, top and bottom, not values derived from the scaled emoji.
      if (fm != null) {
         Paint.FontMetricsInt source = this.fontMetrics;
         fm.ascent = source.ascent;
         fm.descent = source.descent;
         fm.top = source.top;
         fm.bottom = source.bottom;
      }

      return this.width;
   }
}
