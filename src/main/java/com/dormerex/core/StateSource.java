/*
 * Declares an enabled flag and access to an ActiveEntryList delegate.
 */
package com.dormerex.core;

public interface StateSource {
   boolean isEnabled();

   ActiveEntryList getDelegate();
}
