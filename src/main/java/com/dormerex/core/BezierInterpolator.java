/*
 * Maps animation progress through a curve from (0,0) to (1,1), by default a cubic Bézier built by
 * createBezierPath. The Path constructor walks the curve once, storing points spaced evenly by arc
 * length in xValues and yValues. getInterpolation then binary-searches xValues for the input and
 * linearly blends the y values of the two neighbouring samples. The lookup assumes x grows along
 * the path.
 */
package com.dormerex.core;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

public class BezierInterpolator implements Interpolator {

    public final float[] xValues;

    public final float[] yValues;

    public BezierInterpolator(float x1, float y1, float x2, float y2) {
        this(createBezierPath(x1, y1, x2, y2));
    }

    public BezierInterpolator(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();
        // About one sample per 0.002 of path length, plus one so both ends are included: a path of
        // length 1.5 gives 750 + 1 = 751 samples.
        int count = (int) (pathLength / 0.002f) + 1;
        this.xValues = new float[count];
        this.yValues = new float[count];
        float[] position = new float[2];
        for (int i = 0; i < count; i++) {
            // Position at fraction i/(count-1) of the total length, so i = 0 lands on the start
            // and i = count-1 on the end.
            pathMeasure.getPosTan(pathLength * i / (count - 1), position, null);
            this.xValues[i] = position[0];
            this.yValues[i] = position[1];
        }
    }

    public static Path createBezierPath(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.cubicTo(x1, y1, x2, y2, 1, 1);
        return path;
    }

    @Override
    public float getInterpolation(float input) {
        // Inputs outside (0,1) are clamped to 0 and 1 without searching.
        if (input <= 0) {
            return 0;
        } else if (input >= 1) {
            return 1;
        }
        int low = 0;
        int high = this.xValues.length - 1;
        // Keeps xValues[low] <= input < xValues[high] and stops once the two indices are adjacent.
        while ((high - low) > 1) {
            int mid = (high + low) / 2;
            if (input < this.xValues[mid]) {
                high = mid;
            } else {
                low = mid;
            }
        }
        float xRange = this.xValues[high] - this.xValues[low];
        // Two samples with equal x, a vertical stretch, would divide by zero, so the lower
        // sample's y is returned.
        if (xRange == 0) {
            return this.yValues[low];
        }

        // Linear blend: with x going 0.4 to 0.5, y going 0.2 to 0.3 and input 0.45, the fraction
        // is 0.5 and the result 0.25.
        float t = input - this.xValues[low];
        float fraction = t / xRange;
        float start = this.yValues[low];
        float end = this.yValues[high];
        return start + (fraction * (end - start));
    }
}
