/*
 * Pairs an action to run with an int value the implementer reports.
 */
package com.dormerex.core;

public interface ValueAction {
    void run();

    int getValue();
}
