/*
 * Extends the androidx SimplePool so that acquire and release each run while holding the private
 * lock object. This lets several threads share one pool of up to maxPoolSize instances.
 */
package com.dormerex.core;

import androidx.core.util.Pools;

/**
 * Synchronized BasePool.
 *
 * @param <T> the pooled type
 */
public class SynchronizedPool<T> extends Pools.SimplePool<T> {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(T element) {
        synchronized (lock) {
            return super.release(element);
        }
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
