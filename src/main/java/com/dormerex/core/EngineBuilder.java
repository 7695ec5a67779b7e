package com.dormerex.core;

import android.content.Context;

import java.util.Map;

public final class EngineBuilder {
  public final Map<Class<?>, ModelLoaderFactory<?, ?>> modelLoaderFactories = new CompactMap<>();

  public int maxParallelism = 4;
  public ExecutorFactory diskExecutor, sourceExecutor, animationExecutor;

  public DecoderSource decoderSource;
  public MemoryCache memoryCache;
  public BitmapPool bitmapPool;
  public ArrayPool arrayPool;
  public MemorySizeCalculator memorySizeCalculator;
  public DiskCacheFactory.Factory diskCacheFactory;
  public Engine engine;
  public RequestManager.RequestListener requestListener;
  public boolean isLowMemory;
  public RequestOptions requestOptions = new RequestOptions();

  /**
   * Only null fields are filled, and the defaults are written back to the builder, so a second
   * build reuses the same pools, caches and engine.
   */
  public ImageLoader build(Context context) {
    if (diskExecutor == null) {
      diskExecutor = ExecutorFactory.newDiskCacheExecutor();
    }
    if (sourceExecutor == null) {
      sourceExecutor = ExecutorFactory.newSourceExecutor();
    }
    if (animationExecutor == null) {
      animationExecutor = ExecutorFactory.newAnimationExecutor();
    }
    // Must run before the caches and pools below, which take their sizes from this calculator.
    if (memorySizeCalculator == null) {
      memorySizeCalculator = new MemorySizeCalculator.Builder(context).build();
    }
    if (decoderSource == null) {
      decoderSource = new DefaultDecoderSource();
    }
    if (memoryCache == null) {
      int size = memorySizeCalculator.getMemoryCacheSize();
      // A calculated size of zero or less disables memory caching rather than creating an empty
      // LRU cache.
      if (size > 0) {
        memoryCache = new LruMemoryCache(size);
      } else {
        memoryCache = new NoopMemoryCache();
      }
    }
    if (bitmapPool == null) {
      bitmapPool = new LruBitmapPool(memorySizeCalculator.getBitmapPoolSize());
    }
    if (arrayPool == null) {
      arrayPool = new LruArrayPool(memorySizeCalculator.getArrayPoolSizeInBytes());
    }
    if (diskCacheFactory == null) {
      diskCacheFactory = new InternalDiskCacheFactory(context);
    }
    if (engine == null) {
      // The engine gets a new unlimited source executor and a new animation executor made here,
      // not the animationExecutor field.
      engine = new Engine(
                      arrayPool,
                      diskCacheFactory,
                      sourceExecutor,
                      diskExecutor,
                      ExecutorFactory.newUnlimitedSourceExecutor(),
                      ExecutorFactory.newAnimationExecutor(),
                      isLowMemory);

    }

    RequestManager requestManager = new RequestManager(requestListener);

    // ImageLoader receives requestOptions.copy(), not the builder's own RequestOptions instance.
    return new ImageLoader(
            context,
                engine,
                arrayPool,
                memoryCache,
                bitmapPool,
                requestManager,
                decoderSource,
                maxParallelism,
                requestOptions.copy(),
                modelLoaderFactories);
  }

  public void setRequestListener(RequestManager.RequestListener requestListener) {
    this.requestListener = requestListener;
  }
}
