/*
 * A BaseContainer subclass that adds no fields or behaviour of its own.
 */
package com.dormerex.core;

public class EmptyContainer extends BaseContainer {
    public EmptyContainer() {
    }
}
