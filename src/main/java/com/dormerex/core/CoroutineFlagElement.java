/*
 * Coroutine context element that carries a mutable cancelled flag. It is registered under the
 * single Key2 instance Companion, so code can find it in a context by that key.
 */
package com.dormerex.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

    public final class CoroutineFlagElement extends AbstractCoroutineContextElement {
        public static final Key2 Companion = new Key2(null);
        /**
         * Plain field with no synchronization; it starts false.
         */
        public boolean cancelled;

        public static final class Key2 implements CoroutineContext.Key<CoroutineFlagElement> {
            public Key2() {
            }

            public Key2(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        public CoroutineFlagElement() {
            super(Companion);
        }
    }
