package com.dormerex.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiMetadata;
import com.dormerex.a.EmojiSpan;

public final class HighlightSpan2 extends EmojiSpan {
    public static Paint sharedPaint;

    public HighlightSpan2(EmojiMetadata metadata) {
        super(metadata);
    }

    /**
     * Created on first call and shared by every span; the colour is read only then, so later
     * changes to EmojiCompat.get().getEmojiSpanIndicatorColor() are not picked up.
     */
    public static Paint obtainPaint() {
        if (sharedPaint == null) {
            sharedPaint = new TextPaint();
            sharedPaint.setColor(EmojiCompat.get().getEmojiSpanIndicatorColor());
            sharedPaint.setStyle(Paint.Style.FILL);
        }
        return sharedPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The rectangle is drawn before the glyph so the glyph is painted on top of it.
        if (EmojiCompat.get().isEmojiSpanIndicatorEnabled()) {
            canvas.drawRect(x, (float) top, x + ((float) width), (float) bottom, obtainPaint());
        }
        getMetadata().draw(canvas, x, y, paint);
    }
}
