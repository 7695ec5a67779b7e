package com.dormerex.core;

/**
 * Declares no members; it only marks DelegateHolder's constructor, its one user.
 */
public final class EmptyHolder3 {
}
