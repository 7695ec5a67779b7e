/*
 * Adapts this class's own TouchExplorationListener to AccessibilityManager's listener type by
 * wrapping it. The wrapper's equals and hashCode delegate to the wrapped listener. That lets
 * remove build a fresh wrapper and still match the one registered by add. Below API 19, or with a
 * null listener, both calls return false without touching the manager. Otherwise they return the
 * manager's result.
 */
package com.dormerex.core;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListeners {

    public interface TouchExplorationListener {
        void onTouchExplorationStateChanged(boolean enabled);
    }

    public static final class ListenerWrapper implements AccessibilityManager.TouchExplorationStateChangeListener {

        public final TouchExplorationListener listener;

        public ListenerWrapper(TouchExplorationListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object any) {
            if (this == any) {
                return true;
            }
            if (!(any instanceof ListenerWrapper)) {
                return false;
            }
            // Two wrappers are equal when their wrapped listeners are equal, whichever wrapper
            // objects hold them.
            if (this.listener.equals(((ListenerWrapper) any).listener)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.listener.hashCode();
        }

        @Override
        public void onTouchExplorationStateChanged(boolean enabled) {
            // Forwards each state change unchanged to the wrapped listener.
            this.listener.onTouchExplorationStateChanged(enabled);
        }
    }

    public static boolean addTouchExplorationListener(AccessibilityManager accessibilityManager, TouchExplorationListener listener) {
        if (Build.VERSION.SDK_INT < 19 || listener == null) {
            return false;
        }
        return accessibilityManager.addTouchExplorationStateChangeListener(new ListenerWrapper(listener));
    }

    public static boolean removeTouchExplorationListener(AccessibilityManager accessibilityManager, TouchExplorationListener listener) {
        if (Build.VERSION.SDK_INT < 19 || listener == null) {
            return false;
        }
        return accessibilityManager.removeTouchExplorationStateChangeListener(new ListenerWrapper(listener));
    }
}
