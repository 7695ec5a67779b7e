/*
 * Final class with no members, so it holds no state or behavior.
 */
package com.dormerex.core;

public final class EmptyHolder2 {
}
