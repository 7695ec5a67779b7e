/*
 * Immutable holder of an int index and two float values, set once.
 */
package com.dormerex.core;

public class DimensionSet {
    public final int index;
    public final float first;
    public final float second;

    public DimensionSet(int index, float first, float second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }
}
