/*
 * Reports a fixed enabled flag, set at construction, through StateSource, with no delegate list:
 * getDelegate always returns null.
 */
package com.dormerex.core;

public final class EmptyState implements StateSource {

	public final boolean active;

	public EmptyState(boolean z) {
		this.active = z;
	}

	@Override
	public boolean isEnabled() {
		return this.active;
	}

	@Override
	public ActiveEntryList getDelegate() {
		return null;
	}

	@Override
	public String toString() {
		// Gives "Empty{Active}" when the flag is true and "Empty{New}" otherwise.
		return new StringBuilder().append("Empty{").append(isEnabled() ? "Active" : "New").append('}').toString();
	}
}
