/*
 * Holds one shared provider, creating a DefaultProvider on the first getInstance call when none is
 * set.
 */
package com.dormerex.core;

public abstract class SharedProvider {
    public static SharedProvider instance;

    public static SharedProvider getInstance() {
        if (instance == null) {
            instance = new DefaultProvider();
        }
        return instance;
    }
}
