/*
 * Holds two distinct marker objects, each built around its own name.
 */
package com.dormerex.core;

public final class SelectSymbols {
    public static final Object NO_DECISION = (Object)(new BracketedText("NO_DECISION"));
    public static final Object RETRY_ATOMIC = (Object)(new BracketedText("RETRY_ATOMIC"));

}
