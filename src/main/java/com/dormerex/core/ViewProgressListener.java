/*
 * Three callbacks, each given the view, for when work on that view starts, ends or is cancelled.
 */
package com.dormerex.core;

import android.view.View;

public interface ViewProgressListener {
    void onStart(View view);

    void onEnd(View view);

    void onCancel(View view);
}
