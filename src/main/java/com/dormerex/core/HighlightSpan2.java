package com.dormerex.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

public final class HighlightSpan2 extends EmojiSpan {
    public static Paint sharedPaint;

    public HighlightSpan2(EmojiMetadata metadata) {
        super(metadata);
    }

    /**
     * Created on first call and shared by every span; the colour is read only then, so later
     * changes to EmojiCompat.a().b() are not picked up.
     */
    public static Paint obtainPaint() {
        if (sharedPaint == null) {
            sharedPaint = new TextPaint();
            sharedPaint.setColor(EmojiCompat.a().b());
            sharedPaint.setStyle(Paint.Style.FILL);
        }
        return sharedPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The rectangle is drawn before the glyph so the glyph is painted on top of it.
        if (EmojiCompat.a().g()) {
            canvas.drawRect(x, (float) top, x + ((float) b()), (float) bottom, obtainPaint());
        }
        a().a(canvas, x, y, paint);
    }
}
