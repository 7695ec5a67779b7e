package com.dormerex.core;

/**
 * Declares no members. Written from its only implementer, EmptyAction, which adds none either.
 */
public interface Action {
}
