/*
 * Appends one value of any type to an Appendable, choosing how to render it: the transform's
 * result when a transform is given, else the value itself as text.
 */
package com.dormerex.core;

import java.io.IOException;
import kotlin.jvm.functions.Function1;

public class AppendableKt {
    public static final <T> void appendElement(Appendable appendable, T t, Function1<? super T, ? extends CharSequence> transform) throws IOException {
        if (transform != null) {
            appendable.append((CharSequence) transform.invoke(t));
        } else if (t == null ? true : t instanceof CharSequence) {
            // Reached when t is null or already a CharSequence; for a null sequence Appendable
            // appends the four characters "null".
            appendable.append((CharSequence) t);
        } else if (t instanceof Character) {
            appendable.append(((Character) t).charValue());
        } else {
            appendable.append(String.valueOf(t));
        }
    }
}
