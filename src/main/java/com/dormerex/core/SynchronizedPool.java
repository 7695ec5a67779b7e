package com.dormerex.core;

/**
 * Synchronized BasePool.
 *
 * @param <T> the pooled type
 */
public class SynchronizedPool<T> extends BasePool<T> {
    /**
     * The one monitor for both acquire and release, so pool state changes happen one thread at a
     * time.
     */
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
