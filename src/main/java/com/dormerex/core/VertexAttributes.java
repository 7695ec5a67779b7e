package com.dormerex.core;

/**
 * What a BaseAnimator applies its values to. Written from BaseAnimator, which only passes it to its
 * subclasses, so it declares no members.
 */
public interface VertexAttributes {
}
