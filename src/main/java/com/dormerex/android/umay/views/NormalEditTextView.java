package com.dormerex.android.umay.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text in the app's font. The app ships no font file, so it keeps the default typeface.
 */
public class NormalEditTextView extends AppCompatEditText {

    public NormalEditTextView(Context context) {
        super(context);
    }

    public NormalEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
