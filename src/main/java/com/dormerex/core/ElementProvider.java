/*
 * Creates per-context state of type S, and later updates that state.
 */
package com.dormerex.core;

public interface ElementProvider<S> extends ElementContext.ContextElement {
    S create(ElementContext context);

    void update(ElementContext context, S state);
}
