/*
 * Assembles a Glide instance from public fields that callers may preset; build fills each null
 * component with a default and then passes them all to the Glide constructor. Executors, the
 * memory size calculator and the connectivity monitor factory come first. The memory cache and
 * both pools take their sizes from the calculator. The engine is then built from the cache, the
 * disk cache factory and the executors. The retriever wraps requestListener, which
 * setRequestListener or a direct assignment sets.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemoryCacheAdapter;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;
import com.bumptech.glide.manager.DefaultConnectivityMonitorFactory;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.RequestOptions;

import java.util.Collections;
import java.util.Map;

public final class EngineBuilder {
  /**
   * Passed by reference to each Glide that build creates; build itself never reads or changes its
   * entries.
   */
  public final Map<Class<?>, TransitionOptions<?, ?>> modelLoaderFactories = new ArrayMap<>();

  /**
   * Forwarded to the Glide constructor as is; build applies no check or bound to it.
   */
  public int maxParallelism = 4;
  public GlideExecutor diskExecutor, sourceExecutor, animationExecutor;

  public ConnectivityMonitorFactory decoderSource;
  public MemoryCache memoryCache;
  public BitmapPool bitmapPool;
  public ArrayPool arrayPool;
  public MemorySizeCalculator memorySizeCalculator;
  public DiskCache.Factory diskCacheFactory;
  public Engine engine;
  public RequestManagerRetriever.RequestManagerFactory requestListener;
  /**
   * Read only when build creates the engine, so changing it once an engine field is set affects no
   * later build.
   */
  public boolean isLowMemory;
  /**
   * Starts as a fresh RequestOptions; each build clones it, so edits made after build do not reach
   * the Glide that call returned.
   */
  public RequestOptions requestOptions = new RequestOptions();

  /**
   * Only null fields are filled, and the defaults are written back to the builder, so a second
   * build reuses the same pools, caches and engine.
   */
  public Glide build(Context context) {
    if (diskExecutor == null) {
      diskExecutor = GlideExecutor.newDiskCacheExecutor();
    }
    if (sourceExecutor == null) {
      sourceExecutor = GlideExecutor.newSourceExecutor();
    }
    if (animationExecutor == null) {
      animationExecutor = GlideExecutor.newAnimationExecutor();
    }
    // Must run before the caches and pools below, which take their sizes from this calculator.
    if (memorySizeCalculator == null) {
      memorySizeCalculator = new MemorySizeCalculator.Builder(context).build();
    }
    if (decoderSource == null) {
      decoderSource = new DefaultConnectivityMonitorFactory();
    }
    if (memoryCache == null) {
      int size = memorySizeCalculator.getMemoryCacheSize();
      // A calculated size of zero or less disables memory caching rather than creating an empty
      // LRU cache.
      if (size > 0) {
        memoryCache = new LruResourceCache(size);
      } else {
        memoryCache = new MemoryCacheAdapter();
      }
    }
    if (bitmapPool == null) {
      // Sized from the calculator with no fallback branch, unlike the memory cache above.
      bitmapPool = new LruBitmapPool(memorySizeCalculator.getBitmapPoolSize());
    }
    if (arrayPool == null) {
      arrayPool = new LruArrayPool(memorySizeCalculator.getArrayPoolSizeInBytes());
    }
    if (diskCacheFactory == null) {
      diskCacheFactory = new InternalCacheDiskCacheFactory(context);
    }
    if (engine == null) {
      // The engine gets a new unlimited source executor made here and the animationExecutor
      // field.
      engine = new Engine(
                      memoryCache,
                      diskCacheFactory,
                      sourceExecutor,
                      diskExecutor,
                      GlideExecutor.newUnlimitedSourceExecutor(),
                      animationExecutor,
                      isLowMemory);

    }

    // Made anew on every call, unlike the components above; requestListener is passed as it stands
    // and is null unless it was set.
    RequestManagerRetriever requestManager = new RequestManagerRetriever(requestListener);

    // Glide receives a clone of requestOptions, not the builder's own RequestOptions instance.
    RequestOptions defaultOptions = requestOptions.clone();
    // The two empty lists and the null argument are fixed here, and GlideExperiments is built with
    // its defaults on every call.
    return new Glide(
            context,
                engine,
                memoryCache,
                bitmapPool,
                arrayPool,
                requestManager,
                decoderSource,
                maxParallelism,
                () -> defaultOptions,
                modelLoaderFactories,
                Collections.emptyList(),
                Collections.emptyList(),
                null,
                new GlideExperiments.Builder().build());
  }

  /**
   * Has the same effect as assigning the public field; it must run before build for the new
   * retriever to receive it.
   */
  public void setRequestListener(RequestManagerRetriever.RequestManagerFactory requestListener) {
    this.requestListener = requestListener;
  }
}
