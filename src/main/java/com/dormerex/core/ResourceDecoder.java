package com.dormerex.core;

import java.io.IOException;

/**
 * Decodes a T source into a Resource of Z at the given size.
 */
public interface ResourceDecoder<T, Z> {
  
  boolean handles(T source, DecodeOptions options) throws IOException;
  
  Resource<Z> decode(T source, int width, int height, DecodeOptions options) throws IOException;
}
