/*
 * Stand-in for the immutable-list helper that play-services-location (not served) bundles, under the
 * name and member name the copied ClientInfo uses: an unmodifiable copy of a list.
 */
package com.google.android.gms.internal.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    public static <E> List<E> copyOf(List<? extends E> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
