/*
 * Single-method contract handing a Task of TResult to its implementer.
 */
package com.dormerex.core;

import com.google.android.gms.tasks.Task;

public interface ResultListenerRegistrar<TResult> {
  void addListener(Task<TResult> listener);
}
