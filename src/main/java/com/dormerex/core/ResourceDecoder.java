/*
 * Declares a decoder where handles checks whether a source suits the options and decode builds a
 * sized Resource.
 */
package com.dormerex.core;

import java.io.IOException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder<T, Z> {
  
  boolean handles(T source, Options options) throws IOException;
  
  Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
