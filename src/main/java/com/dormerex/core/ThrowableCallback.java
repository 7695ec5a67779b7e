/*
 * Abstract base that is also a Kotlin Function1 from Throwable to Unit. Subclasses must implement
 * handleError and invoke.
 */
package com.dormerex.core;

import com.dormerex.core.ThrowableHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ThrowableCallback extends ThrowableHandler implements Function1<Throwable, Unit>
{
    public abstract void handleError(final Throwable cause);
}
