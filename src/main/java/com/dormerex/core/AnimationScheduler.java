/*
 * Runs listeners once per display frame on the thread that owns the scheduler. postCallback adds a
 * listener and, if the list was empty, asks the frame driver to post a frame. Each frame,
 * FrameTick records the time, dispatchFrame calls every listener whose optional start time has
 * passed, and another frame is posted while the list is non-empty. removeCallback nulls a
 * listener's slot so indices stay stable during dispatch, and removeDeadCallbacks compacts the
 * list afterwards. The driver is created once, using Choreographer on API 16 and up and a Handler
 * on the current Looper below that.
 */
package com.dormerex.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;
import androidx.collection.ArrayMap;

public class AnimationScheduler {

    /**
     * One scheduler per thread, so the list, the delays and the driver's Handler or Choreographer
     * all belong to the thread that first called getInstance.
     */
    public static final ThreadLocal<AnimationScheduler> instances = new ThreadLocal<AnimationScheduler>();

    /**
     * Absolute start times in uptimeMillis, only for listeners posted with a positive delay; a
     * listener with no entry here is due on every frame.
     */
    public final ArrayMap<FrameListener, Long> targetTimes = new ArrayMap<>();

    /**
     * May hold null slots left by removeCallback until removeDeadCallbacks runs, so size() also
     * counts removed entries.
     */
    public final ArrayList<FrameListener> callbacks = new ArrayList<>();

    public final FrameTick tick = new FrameTick();

    public FrameDriver frameDriver;

    public long lastFrameTime = 0;

    /**
     * Set by removeCallback so removeDeadCallbacks scans the list only after something was nulled.
     */
    public boolean needsCleanup = false;

    public static AnimationScheduler getInstance() {
        if (instances.get() == null) {
            instances.set(new AnimationScheduler());
        }

        return instances.get();
    }

    /**
     * A frame is requested only when the list is empty; after that, FrameTick keeps the frames
     * coming. Posting a listener that is already present does not add it twice, but a positive
     * delay still resets its start time: at uptime 1000 with delay 16 it becomes due after 1016.
     */
    public void postCallback(FrameListener callback, long delay) {
        if (callbacks.size() == 0) {
            // Start a new round
            getFrameDriver().postFrame();
        }

        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }

        if (delay > 0) {
            targetTimes.put(callback, SystemClock.uptimeMillis() + delay);
        }
    }

    /**
     * Walks backwards so that removing an index does not shift entries not yet visited.
     */
    public final void removeDeadCallbacks() {
        if (needsCleanup) {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                if (callbacks.get(i) == null) {
                    callbacks.remove(i);
                }
            }
            needsCleanup = false;
        }
    }

    /**
     * size() is read on each pass, so a listener appended during dispatch is called in the same
     * frame.
     */
    public void dispatchFrame(long time) {
        long currentTime = SystemClock.uptimeMillis();
        for (int i = 0; i < callbacks.size(); i++) {
            FrameListener r = callbacks.get(i);
            if (r != null && isDue(r, currentTime)) {
                r.onFrame(time);
            }
        }
        removeDeadCallbacks();
    }

    /**
     * Created lazily on first use and kept for the life of the scheduler.
     */
    public FrameDriver getFrameDriver() {
        if (frameDriver == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                frameDriver = new ChoreographerFrameDriver(tick);
            } else {
                frameDriver = new HandlerFrameDriver(tick);
            }
        }
        return frameDriver;
    }

    /**
     * The comparison is strict: with a target of 1016 the listener is skipped at 1016 and runs at
     * 1017, when its entry is removed so later frames treat it as always due.
     */
    public final boolean isDue(FrameListener callback, long currentTime) {
        Long targetTime = targetTimes.get(callback);
        if (targetTime == null) {
            return true;
        } else if (targetTime < currentTime) {
            targetTimes.remove(callback);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Safe to call from inside onFrame: the nulled slot is skipped by the running loop and removed
     * once dispatch ends.
     */
    public void removeCallback(FrameListener callback) {
        targetTimes.remove(callback);

        // The callback is replaced with null rather than removed;
        // dead entries are cleared after the next dispatch.
        int idx = callbacks.indexOf(callback);
        if (idx >= 0) {
            callbacks.set(idx, null);
            needsCleanup = true;
        }
    }

    static public interface FrameListener {
        boolean onFrame(long frameTime);
    }

    /**
     * Posts one frame that ends in a call to tick.onTick.
     */
    public static abstract class FrameDriver {

        public final FrameTick tick;

        public FrameDriver(FrameTick tick) {
            this.tick = tick;
        }

        public abstract void postFrame();
    }

    public static class HandlerFrameDriver extends FrameDriver {

        public final Runnable frameRunnable;
        public final Handler handler;
        /**
         * Starts at -1, so the first post has a very large elapsed time and runs with no delay.
         */
        public long lastRunTime = -1;

        public HandlerFrameDriver(FrameTick tick) {
            super(tick);
            frameRunnable = new Runnable() {
                @Override
                public void run() {
                    lastRunTime = SystemClock.uptimeMillis();
                    HandlerFrameDriver.this.tick.onTick();
                }
            };
            handler = new Handler(Looper.myLooper());
        }

        @Override
        public void postFrame() {
            // Spaces ticks at least 10 ms apart: last run at 1000 and now 1004 gives a delay of 6;
            // now 1020 gives 0.
            long elapsed = SystemClock.uptimeMillis() - lastRunTime;
            long delay = Math.max(10 - elapsed, 0);
            handler.postDelayed(frameRunnable, delay);
        }

    }

    public static class ChoreographerFrameDriver extends FrameDriver {

        /**
         * Taken when the driver is built, so it is the Choreographer of the thread that created
         * the driver.
         */
        public final Choreographer choreographer = Choreographer.getInstance();
        public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                // The frame's own timestamp is ignored; onTick measures time with uptimeMillis
                // instead.
                tick.onTick();
            }
        };

        public ChoreographerFrameDriver(FrameTick tick) {
            super(tick);
        }

        @Override
        public void postFrame() {
            choreographer.postFrameCallback(frameCallback);
        }
    }

    /**
     * Non-static so it can reach the owning scheduler's list and frame time.
     */
    public class FrameTick {

        public void onTick() {
            lastFrameTime = SystemClock.uptimeMillis();
            dispatchFrame(lastFrameTime);
            // Stops asking for frames once the list is empty; the next postCallback starts them
            // again.
            if (callbacks.size() > 0) {
                getFrameDriver().postFrame();
            }
        }
    }
}
