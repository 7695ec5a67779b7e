/*
 * Implements Marker2 with no state; the constructor ignores its argument.
 */
package com.dormerex.core;

public final class DelegateHolder implements Marker2 {
    public DelegateHolder(EmptyHolder3 emptyHolder3) {
    }
}
