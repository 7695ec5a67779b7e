package com.dormerex.core;

/**
 * Implementations receive listeners as AdInfo typed by this registrar's TResult.
 */
public interface ResultListenerRegistrar<TResult> {
  void addListener(AdInfo<TResult> listener);
}
