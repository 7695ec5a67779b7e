/*
 * Reads the maxEmojiCount value of the EmojiEditText styleable for a view, defaulting to
 * Integer.MAX_VALUE when the attribute is unset; with null attrs nothing is read and the count
 * stays 0.
 */
package com.dormerex.core;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.dormerex.android.umay.R;

public class EmojiEditTextAttributes {

    public int maxEmojiCount;

    public EmojiEditTextAttributes(View view, AttributeSet attrs, int defStyle, int defStyleRes) {

        if (attrs != null) {
            TypedArray attributesArray =
                    view.getContext().obtainStyledAttributes(attrs, R.styleable.EmojiEditText, defStyle, defStyleRes);
            maxEmojiCount = attributesArray.getInteger(R.styleable.EmojiEditText_maxEmojiCount, Integer.MAX_VALUE);
            attributesArray.recycle();
        }
    }

    public int getMaxEmojiCount() {
        return maxEmojiCount;
    }
}
