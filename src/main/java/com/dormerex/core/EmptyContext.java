/*
 * A single shared context element that serves as its own key, with get and fold handed to the
 * default implementations in ElementContext.ContextElement.DefaultImpls.
 */
package com.dormerex.core;

import kotlin.jvm.functions.Function2;

public final class EmptyContext implements ElementContext.ContextElement, ElementContext.ElementKey<EmptyContext> {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public ElementContext.ElementKey<?> getKey() {
        // Because the element is its own key, a lookup with INSTANCE matches this element.
        return this;
    }

    @Override
    public <E extends ElementContext.ContextElement> E get(ElementContext.ElementKey<E> elementKey) {
        return ElementContext.ContextElement.DefaultImpls.get(this, elementKey);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super ElementContext.ContextElement, ? extends R> operation) {
        return ElementContext.ContextElement.DefaultImpls.fold(this, initial, operation);
    }
}
