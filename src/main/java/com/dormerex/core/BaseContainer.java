package com.dormerex.core;

/**
 * Declares no members beyond its no-argument constructor. Written from its only subclass,
 * EmptyContainer.
 */
public class BaseContainer {
    public BaseContainer() {
    }
}
