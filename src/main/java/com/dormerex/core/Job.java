/*
 * Defines a coroutine job as a context element stored under the singleton Key, with completion
 * handlers, cancellation and an active flag. DefaultImpls gives static forms of the element
 * defaults and of invokeOnCompletion with default arguments.
 */
package com.dormerex.core;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DisposableHandle;

public interface Job extends CoroutineContext.Element {

    /**
     * Key is the single Key2 instance, which is why context.get(Job.Key) finds the job.
     */
    Key2 Key = Key2.$$INSTANCE;

    DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler);

    CancellationException getCancellationException();

    void cancel(CancellationException exception);

    boolean isActive();

    final class Key2 implements CoroutineContext.Key<Job> {
        public static final Key2 $$INSTANCE = new Key2();
    }

    final class DefaultImpls {
        /**
         * fold and get forward to the CoroutineContext.Element default implementations, passing
         * the job as the element.
         */
        public static <R> R fold(Job job, R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
            return CoroutineContext.Element.DefaultImpls.fold(job, r, function2);
        }

        public static <E extends CoroutineContext.Element> E get(Job job, CoroutineContext.Key<E> key) {
            return CoroutineContext.Element.DefaultImpls.get(job, key);
        }

        // Applies the defaults selected by the mask bits.
        public static DisposableHandle invokeOnCompletion$default(Job job, boolean z, boolean z2, Function1 function1, int i, Object obj) {
            // A non-null trailing argument is rejected before any default is applied.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invokeOnCompletion");
            }
            // Mask 3 yields invokeOnCompletion(false, true, handler), while mask 0 keeps the
            // values the caller passed.
            if ((i & 1) != 0) {
                z = false;
            }
            if ((i & 2) != 0) {
                z2 = true;
            }
            return job.invokeOnCompletion(z, z2, function1);
        }
    }
}
