package com.dormerex.core;

import com.dormerex.core.ff3;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Abstract base; subclasses say how a Throwable cause is handled.
 */
public abstract class ThrowableCallback extends ff3 implements Function1<Throwable, Unit>
{
    public abstract void handleError(final Throwable cause);
}
