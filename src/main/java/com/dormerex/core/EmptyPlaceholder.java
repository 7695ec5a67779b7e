/*
 * Implements Marker with no fields or methods of its own.
 */
package com.dormerex.core;

public final class EmptyPlaceholder implements Marker {
}
