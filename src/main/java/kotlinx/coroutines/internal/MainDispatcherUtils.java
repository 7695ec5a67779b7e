/*
 * Builds placeholder Main dispatchers when no real one can be created. tryCreateDispatcher asks a
 * factory for a dispatcher and turns any Throwable into a MissingMainCoroutineDispatcher that
 * carries the cause and the factory's hint. isFailed later spots such placeholders by their
 * immediate dispatcher.
 */
package kotlinx.coroutines.internal;

import java.util.List;
import kotlin.KotlinNothingValueException;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainDispatcherUtils {
    public static final boolean SUPPORT_MISSING;

    static {
        SUPPORT_MISSING = true;
    }

    public static final MissingMainCoroutineDispatcher createMissingDispatcher(Throwable cause, String errorHint) {
        // SUPPORT_MISSING is set to true in the static block, so this branch returns a
        // placeholder. The lines below rethrow the cause unchecked, or throw the missing-module
        // error, only when the flag is false.
        if (SUPPORT_MISSING) {
            return new MissingMainCoroutineDispatcher(cause, errorHint);
        }
        if (cause != null) {
            throw MainDispatcherUtils.<RuntimeException>sneakyThrow(cause);
        }
        throwMissingMainDispatcherException();
        throw new KotlinNothingValueException();
    }

    /**
     * Replaces the arguments whose bit is set in {@code mask} with null.
     */
    public static MissingMainCoroutineDispatcher createMissingDispatcher$default(Throwable cause, String errorHint, int mask, Object marker) {
        return createMissingDispatcher((mask & 1) != 0 ? null : cause, (mask & 2) != 0 ? null : errorHint);
    }

    public static final boolean isFailed(MainCoroutineDispatcher result) {
        // A result counts as failed when its immediate value is a MissingMainCoroutineDispatcher.
        return result.getImmediate() instanceof MissingMainCoroutineDispatcher;
    }

    public static final Void throwMissingMainDispatcherException() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    public static final MainCoroutineDispatcher tryCreateDispatcher(MainDispatcherFactory factory, List<? extends MainDispatcherFactory> factories) {
        MainCoroutineDispatcher result;
        try {
            result = factory.createDispatcher(factories);
        } catch (Throwable e) {
            result = createMissingDispatcher(e, factory.hintOnError());
        }
        return result;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast checks nothing and the original throwable propagates
        // even when it is a checked exception.
        throw (T) thrown;
    }

}
