/*
 * A stateless Marker implementation that has no members besides its empty constructor.
 */
package com.dormerex.core;

public final class EmptyRegisterCallback implements Marker {
    public EmptyRegisterCallback() {
    }

}
