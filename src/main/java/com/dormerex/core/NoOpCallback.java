/*
 * Implements EventCallback without adding or overriding any member.
 */
package com.dormerex.core;

public final class NoOpCallback implements EventCallback {
}
