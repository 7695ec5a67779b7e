/*
 * Declares a single method that maps a rectangle to a float score.
 */
package com.dormerex.core;

import android.graphics.RectF;

public interface RectScorer {
    float score(RectF rect) ;
}
