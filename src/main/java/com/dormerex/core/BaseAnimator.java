package com.dormerex.core;

import android.animation.Animator;

/**
 * Abstract animator base holding two float values and one int index per entry.
 */
public abstract class BaseAnimator<T extends Animator> {


    public final float[] values;
    public final int[] indices;
    public BaseAnimatorListener listener;

    public BaseAnimator(int duration) {
        // Each entry holds two floats, so values has 2 × duration slots and indices has duration
        // slots.
        this.values = new float[duration * 2];
        this.indices = new int[duration];
    }

    public abstract void start();

    public abstract void end();

    public abstract void pause();

    public abstract void cancel();

    public abstract void reset();

    public abstract void applyValues(VertexAttributes vertexAttrs);

    public void setListener(BaseAnimatorListener listener) {
        this.listener = listener;
    }

    /**
     * Gets the offset of a value from a lower bound, divided by the third argument.
     *
     * @param value        The value
     * @param lowerBound   Lower bound of the range.
     * @param upperBound   Divisor applied to the offset.
     * @return             {@code (value - lowerBound) / upperBound} as a float.
     */
    public float getFraction(int value, int lowerBound, int upperBound) {
        // For example, getFraction(30, 10, 40) is 20 / 40 = 0.5. Float division means an
        // upperBound of 0 gives infinity or NaN rather than an exception.
        return ((float) (value - lowerBound)) / ((float) upperBound);
    }
}
