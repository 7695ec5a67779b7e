/*
 * Implements Action without adding any fields or methods, so every instance carries no state and
 * behaves the same.
 */
package com.dormerex.core;

public final class EmptyAction implements Action {
}
