/*
 * Declares an empty final class with no fields or methods.
 */
package com.dormerex.core;

public final class Empty {}
