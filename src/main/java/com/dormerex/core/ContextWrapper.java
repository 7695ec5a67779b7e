/*
 * Wraps an ActiveEntryList as a StateSource that always reports itself as not enabled; with
 * coroutine debug mode on, toString uses the list's prefixed form with "New".
 */
package com.dormerex.core;

import kotlinx.coroutines.DebugKt;

public final class ContextWrapper implements StateSource {
    public final ActiveEntryList context;

    public ContextWrapper(ActiveEntryList context) {
        this.context = context;
    }

    @Override // com.dormerex.core.StateSource
    public boolean isEnabled() {
        return false;
    }

    @Override // com.dormerex.core.StateSource
    public ActiveEntryList getDelegate() {
        return this.context;
    }

    @Override
    public String toString() {
        if (DebugKt.getDEBUG()) {
            return getDelegate().toStringWithPrefix("New");
        }
        return super.toString();
    }
}
