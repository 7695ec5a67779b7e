/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.dormerex.core;

public interface Marker2 {
}
