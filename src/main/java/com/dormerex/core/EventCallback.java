package com.dormerex.core;

/**
 * Declares no members. Written from its only implementer, NoOpCallback, which adds none either.
 */
public interface EventCallback {
}
