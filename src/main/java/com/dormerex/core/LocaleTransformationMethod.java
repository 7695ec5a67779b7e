/*
 * Wraps another TransformationMethod and passes its output through EmojiCompat when that has
 * loaded. Focus changes go straight to the wrapped method. Either step is skipped when the wrapped
 * method is null.
 */
package com.dormerex.core;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;
import androidx.emoji2.text.EmojiCompat;

public class LocaleTransformationMethod implements TransformationMethod {

    public final TransformationMethod wrapped;

    public LocaleTransformationMethod(TransformationMethod wrapped) {
        this.wrapped = wrapped;
    }

    public TransformationMethod getWrapped() {
        return wrapped;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In edit mode the source is returned untouched, skipping both the wrapped method and
        // EmojiCompat.
        if (view.isInEditMode()) {
            return source;
        }

        CharSequence t = source;
        if (wrapped != null) {
            t = wrapped.getTransformation(source, view);
        }

        // Text is processed only when the load state is 1; in any other state, or when the text is
        // null, it is returned as it is.
        if (t != null && EmojiCompat.get().getLoadState() == 1) {
            return EmojiCompat.get().process(t);
        } else {
            return t;
        }
    }

    @Override
    public void onFocusChanged(View view, CharSequence source, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (wrapped != null) {
            wrapped.onFocusChanged(view, source, focused, direction, previouslyFocusedRect);
        }
    }
}
