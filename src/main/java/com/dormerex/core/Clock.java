/*
 * Abstract integer source with one shared instance built at class load; the Companion subclass
 * delegates getValue to that instance.
 */
package com.dormerex.core;

import com.dormerex.core.b83;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class Clock {
    public static final Companion Companion = new Companion(null);
    public static final Clock instance = b83.a.b();

    public static final class Companion extends Clock implements Serializable {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Override // com.dormerex.core.Clock
        public int getValue() {
            // Forwards to the shared instance rather than holding a value itself.
            return Clock.getInstance().getValue();
        }
    }

    public abstract int getValue();

    public static final Clock getInstance() {
        return instance;
    }
}
