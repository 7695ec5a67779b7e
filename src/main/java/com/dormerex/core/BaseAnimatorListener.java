package com.dormerex.core;

/**
 * The listener a BaseAnimator holds. Written from BaseAnimator, which only stores it, so it
 * declares no members.
 */
public interface BaseAnimatorListener {
}
