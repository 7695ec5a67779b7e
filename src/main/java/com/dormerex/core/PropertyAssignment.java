/*
 * An assignment target that stores a value under a fixed property name in a given scope.
 */
package com.dormerex.core;

public final class PropertyAssignment implements Assignable {
    public final CallContext scope;
    public final String propertyName;

    public PropertyAssignment(CallContext scope, String propertyName) {
        this.scope = scope;
        this.propertyName = propertyName;
    }

    @Override // com.dormerex.core.Assignable
    public final CallContext assign(CachedItem value) {
        this.scope.put(this.propertyName, value);
        // Returns the scope that was written, not the value.
        return this.scope;
    }
}
