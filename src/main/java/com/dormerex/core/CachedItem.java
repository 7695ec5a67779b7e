package com.dormerex.core;

import java.util.Iterator;
import java.util.List;

/**
 * A value of the small script runtime (NumberValue, BooleanValue, CharString, UndefinedValue,
 * functions). Written from its callers: the members they implement and call.
 */
public interface CachedItem {
    CachedItem UNDEFINED = new UndefinedValue();
    CachedItem TRUE = new BooleanValue(true);
    CachedItem FALSE = new BooleanValue(false);

    CachedItem copy();

    /** The value as a number (NaN where there is none). */
    Double getValue();

    /** The value as script text. */
    String format();

    Boolean toBoolean();

    /** The value's elements or keys, or null for values that have none. */
    Iterator iterator();

    /** Calls the value's method name with the unevaluated arguments. */
    CachedItem call(String name, CallContext context, List args);

    default boolean booleanValue() {
        return toBoolean();
    }

    default String stringValue() {
        return format();
    }

    default String asString() {
        return format();
    }
}
