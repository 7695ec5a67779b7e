/*
 * Single-method interface taking one Result subtype, so it can be implemented by a lambda.
 */
package com.dormerex.core;

import com.google.android.gms.common.api.Result;

public interface ResultCallback3<T extends Result> {
  void accept(T result);
}
