package com.dormerex.core;

/**
 * Declares no members. Written from its only subclass, ActivityBase, which adds none either.
 */
public class ActivityParent {
}
