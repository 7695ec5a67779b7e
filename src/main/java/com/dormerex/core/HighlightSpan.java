/*
 * Draws an emoji span and, when EmojiCompat's span indicator is enabled, first fills a rectangle
 * behind the glyph with one shared paint created on demand.
 */
package com.dormerex.core;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiMetadata;
import com.dormerex.a.EmojiSpan;

public final class HighlightSpan extends EmojiSpan {
    /**
     * Shared by every instance and built lazily by createHighlightPaint; it stays null until the
     * first call.
     */
    public static Paint highlightPaint;

    public HighlightSpan(EmojiMetadata metadata) {
        super(metadata);
    }

    /**
     * Builds the paint once, reading the indicator color from EmojiCompat at that moment; later
     * calls reuse it unchanged.
     */
    public static Paint createHighlightPaint() {
        if (highlightPaint == null) {
            TextPaint textPaint = new TextPaint();
            highlightPaint = textPaint;
            textPaint.setColor(EmojiCompat.get().getEmojiSpanIndicatorColor());
            highlightPaint.setStyle(Paint.Style.FILL);
        }
        return highlightPaint;
    }

    // Fills the span's background first when the highlight indicator is enabled, then draws the glyph.
    @Override
    public void draw(Canvas canvas, @SuppressLint("UnknownNullness") CharSequence text, int start, int end, float x,
            int top, int y, int bottom, Paint paint) {
        if (EmojiCompat.get().isEmojiSpanIndicatorEnabled()) {
            float rectBottom = bottom;
            // The rectangle runs from x to x plus the span's width field and covers the full line
            // height, from top to bottom.
            canvas.drawRect(x, top, x + width, rectBottom, createHighlightPaint());
        }
        getMetadata().draw(canvas, x, y, paint);
    }
}
