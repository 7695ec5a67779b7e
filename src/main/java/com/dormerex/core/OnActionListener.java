/*
 * Declares one callback, onAction, which takes no arguments and returns nothing.
 */
package com.dormerex.core;

public interface OnActionListener {
    void onAction();
}
