/*
 * Caches one Throwable-to-Throwable function per Throwable subclass, built once by
 * ExceptionCopier.copierFor, in a static WeakHashMap guarded by a static read/write lock. get
 * tries a read-locked lookup first, and only on a miss takes the write lock to check again and
 * insert.
 */
package com.dormerex.core;

import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.CtorCache;

public final class CachingExceptionMapper extends CtorCache {
    public static final CachingExceptionMapper INSTANCE = new CachingExceptionMapper();
    
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    
    public static final WeakHashMap<Class<? extends Throwable>, Function1<Throwable, Throwable>> mappers = new WeakHashMap<>();
    
    @Override
    public Function1<Throwable, Throwable> get(Class<? extends Throwable> cls) {
        Function1<Throwable, Throwable> copier;
        Function1<Throwable, Throwable> copier2;
        ReentrantReadWriteLock reentrantReadWriteLock = lock;
        ReentrantReadWriteLock.ReadLock readLock = reentrantReadWriteLock.readLock();
        readLock.lock();
        try {
            copier = mappers.get(cls);
        } finally {
            readLock.unlock();
        }
        if (copier != null) {
            return copier;
        }

        // Release this thread's read holds before taking the write lock, then restore them
        int readHoldCount = 0;
        ReentrantReadWriteLock.ReadLock readLock2 = reentrantReadWriteLock.readLock();
        int writeHoldCount = reentrantReadWriteLock.getWriteHoldCount();
        int relocked = 0;
        // A read hold cannot be upgraded to the write lock, so this thread's read holds are
        // counted and dropped. The exception is a thread that already holds the write lock, which
        // it may simply take again.
        if (writeHoldCount == 0) {
            readHoldCount = reentrantReadWriteLock.getReadHoldCount();
        }

        for (int released = 0; released < readHoldCount; released++) {
            readLock2.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = reentrantReadWriteLock.writeLock();
        writeLock.lock();
        try {
            WeakHashMap weakHashMap = CachingExceptionMapper.mappers;
            Function1 function1 = (Function1) weakHashMap.get(cls);
            // Another thread may have stored the entry after the read unlock, so the map is
            // checked again before building a new function.
            if (function1 != null) {
                copier2 = function1;
            } else {
                copier2 = ExceptionCopier.INSTANCE.copierFor(cls);
                weakHashMap.put(cls, copier2);
            }
            return copier2;
        } finally {
            // Read holds are taken back before the write lock is released, so the caller leaves
            // with the same holds it brought in.
            while (relocked < readHoldCount) {
                readLock2.lock();
                relocked++;
            }
            writeLock.unlock();
        }
    }
}
