/*
 * Abstract base for dispatchers kept in an ElementContext under Interceptor2.Key. Subclasses
 * supply dispatch, which runs a block for a context. interceptContinuation wraps each continuation
 * in an InterceptedContinuation bound to this dispatcher, and releaseInterceptedContinuation
 * expects that same wrapper type back. KEY lets a context be searched for a TaskDispatcher through
 * the general interceptor key.
 */
package com.dormerex.core;

import com.dormerex.core.ElementContext.ContextElement;
import com.dormerex.core.ElementContext.ElementKey;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public abstract class TaskDispatcher extends AbstractContextElement implements Interceptor2 {

    public static final Key2 KEY = new Key2(null);

    public TaskDispatcher() {
        super(Interceptor2.Key);
    }

    /**
     * Must run the block for the given context; this is how every intercepted resumption is
     * carried out.
     */
    public abstract void dispatch(ElementContext context, Runnable block);

    /**
     * Returning true by default sends every resumption through dispatch unless a subclass
     * overrides it.
     */
    public boolean isDispatchNeeded(ElementContext context) {
        return true;
    }

    // Validates the parallelism and wraps this dispatcher with that limit.
    public TaskDispatcher limitedParallelism(int parallelism) {
        ParallelismChecks.checkParallelism(parallelism);
        return new LimitedTaskDispatcher(this, parallelism);
    }

    @Override
    public final <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
        return new InterceptedContinuation<>(this, continuation);
    }

    @Override
    public <E extends ContextElement> E get(ElementKey<E> key) {
        // Key lookup goes through InterceptorHelper, so polymorphic keys such as KEY are handled
        // there.
        return Interceptor2.InterceptorHelper.get(this, key);
    }

    @Override
    public final void releaseInterceptedContinuation(Continuation<?> continuation) {
        ((InterceptedContinuation) continuation).release();
    }

    @Override
    public String toString() {
        // Gives the simple class name, '@' and the identity hash in hex.
        return DebugStringsKt.getSimpleClassName(this) + '@' + DebugStringsKt.identityHexString(this);
    }

    /**
     * Pairs the base interceptor key with a cast, so a lookup gives this dispatcher or null.
     */
    public static final class Key2 extends BaseContextKey<Interceptor2, TaskDispatcher> {
        public Key2() {
            super(Interceptor2.Key, DispatcherCast.INSTANCE);
        }

        public Key2(DefaultConstructorMarker marker) {
            this();
        }

        public static final class DispatcherCast extends LambdaBase implements Function1<ContextElement, TaskDispatcher> {
            public static final DispatcherCast INSTANCE = new DispatcherCast();

            public DispatcherCast() {
                super(1);
            }

            @Override
            public final TaskDispatcher invoke(ContextElement element) {
                // Any element that is not a TaskDispatcher gives null.
                return element instanceof TaskDispatcher ? (TaskDispatcher) element : null;
            }
        }
    }
}
