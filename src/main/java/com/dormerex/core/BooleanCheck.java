/*
 * Declares a single check that reports whether something is valid, as a plain true or false.
 */
package com.dormerex.core;

public interface BooleanCheck {
    boolean isValid();
}
