package com.dormerex.core;

/**
 * Implementers are switched on with enable and off with disable.
 */
public interface Toggleable {
    void enable();

    void disable();
}
