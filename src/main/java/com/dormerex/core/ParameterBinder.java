/*
 * Collects up to a fixed number of provider/value pairs in parallel arrays, filled from index 0 by
 * addArgument; applyArguments then calls update on each provider with its value, from the last
 * slot back to the first.
 */
package com.dormerex.core;

import kotlin.jvm.internal.Intrinsics;

/**
     * An object that encapsulates some pending arguments to an element.
     */
    public final class ParameterBinder {
        
        public int count = 0;
        
        public final ElementContext owner;
        
        public final Object[] values;
        
        @SuppressWarnings("unchecked")
        public final ElementProvider<Object>[] bindings;

        public ParameterBinder(ElementContext owner, int args) {
            this.owner = owner;
            values = new Object[args];
            bindings = new ElementProvider[args];
        }

        public final void addArgument(ElementProvider<?> descriptor, Object argument) {
            values[count] = argument;
            bindings[count++] = (ElementProvider<Object>) descriptor;            
            }
        
        public final void applyArguments(ElementContext context) {
            for(int i=bindings.length-1; i >=0; i--) {
                // A slot never filled by addArgument is null and throws here, so all args slots
                // must be filled before applying.
                Intrinsics.checkNotNull(bindings[i]);
                bindings[i].update(context, values[i]);
            }
        }
    }
