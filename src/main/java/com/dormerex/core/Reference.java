package com.dormerex.core;

/**
 * A script value that stands for another one and is evaluated again before use. Written from its
 * only caller, ScriptFunction, which checks for it.
 */
public interface Reference extends CachedItem {
}
