// Stand-in for com.mukesh.OtpView (io.github.mukeshsolanki:android-otpview-pinview), not served by
// Maven Central: a six-digit numeric EditText; the app only sets and reads its text.
package com.mukesh;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    /** Number of digits the view takes. */
    public static final int ITEM_COUNT = 6;

    public OtpView(Context context) {
        super(context);
        setUp();
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(ITEM_COUNT)});
        setSingleLine(true);
    }
}
