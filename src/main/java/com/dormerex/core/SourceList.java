package com.dormerex.core;

/**
 * An indexed list of script values. Written from its only caller, SourceIterator.
 */
public interface SourceList {
    int size();

    CachedItem get(int index);
}
