/*
 * Both equals and hashCode throw a NullPointerException, since throwing null does so, so any
 * comparison or hash lookup of an instance fails.
 */
package com.dormerex.core;

import com.google.android.gms.common.api.Options;

public final class PlaceholderKey implements Options.Key {
  @Override
  public final boolean equals(Object obj) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
