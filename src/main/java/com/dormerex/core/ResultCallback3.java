package com.dormerex.core;

/**
 * Receives one result of the bound CallbackResult subtype.
 */
public interface ResultCallback3<T extends CallbackResult> {
  void accept(T result);
}
