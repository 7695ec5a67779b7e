/*
 * Abstract coroutine dispatcher that can also be closed, with a polymorphic context key that finds
 * it through the general dispatcher key.
 */
package com.dormerex.core;

import com.dormerex.core.ElementContext.ContextElement;

import java.io.Closeable;
import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;

public abstract class CloseableDispatcher extends CoroutineDispatcher implements Closeable {

    /**
     * Key built with a null marker; a lookup by this key finds the context's dispatcher and keeps
     * it only if it is a CloseableDispatcher.
     */
    public static final Key2 KEY2 = new Key2(null);

    public static final class Key2 extends AbstractCoroutineContextKey<CoroutineDispatcher, CloseableDispatcher> {
        public Key2() {
            super(CoroutineDispatcher.Key, DispatcherCast.INSTANCE);
        }

        /**
         * The marker is ignored; this overload only calls the no-argument constructor.
         */
        public Key2(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Cast function used by the key; arity 1 matches its one parameter.
         */
        public static final class DispatcherCast extends LambdaBase<CloseableDispatcher> implements Function1<CoroutineContext.Element, CloseableDispatcher> {
            public static final DispatcherCast INSTANCE = new DispatcherCast();

            public DispatcherCast() {
                super(1);
            }

            @Override
            public final CloseableDispatcher invoke(CoroutineContext.Element it) {
                // Any other element type gives null, so a context whose dispatcher can't be closed
                // reports no element for this key.
                return it instanceof CloseableDispatcher ? (CloseableDispatcher) it : null;
            }
        }
    }
}
