/*
 * Final class with no fields or methods; an instance can only be created and passed around.
 */
package com.dormerex.core;

public final class NoOpHolder {
}
