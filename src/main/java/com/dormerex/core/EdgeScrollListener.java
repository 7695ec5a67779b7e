package com.dormerex.core;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import androidx.core.view.ViewCompat;

/**
 *  Listener to trigger scrolling of views based on pointer location. The speed of scrolling
 * depends upon the distance of the pointer from the edges of the view. The closer the pointer is to
 * an edge of a given view, the faster the content scrolls.
 */
public abstract class EdgeScrollListener implements View.OnTouchListener
{
    /** Default delay between the first touch and the start of scrolling. */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();

    /**
     * Returns num limited to [min, max]. max is tested first, so min must not exceed max for both
     * bounds to hold.
     */
    public static int clampInt(int num, int min, int max)
    {

        if (num > max) return max;
        if (num < min) return min;
        return num;
    }

    public static float clampFloat(float num, float min, float max)
    {
        if (num > max) return max;
        if (num < min) return min;
        return num;
    }

    /** The view that the listener will be attached to. */
    public final View targetView;

    /** Acceleration class to control scrolling of the view. */
    public final ScrollAnimator scroller = new ScrollAnimator();

    /**
     * Controls the scrolling ramp up interpolation;
     * You can control how fast the scrolling accelerates up to the maximum
     * velocity.
     */
    public final Interpolator interpolator = new AccelerateInterpolator();

    public boolean consumeEvents;
    public int edgeType;
    public float[] activationMargin;
    public boolean enabled;
    public boolean needsCancelEvent;
    public boolean scheduled;

    /** Limits */
    public float[] maxRange;
    public float[] speed;
    public int delay;

    /** Velocity */
    public float[] minVelocity;
    public float[] maxVelocity;

    /** State */
    public boolean startPending;
    public boolean isScrolling;

    /** The runnable that performs scrolling. */
    public Runnable scrollRunnable;

    /**
     * Defaults are full speed, 20% activation margins, edge type 1, a tap-timeout start delay, and
     * 500 ms for both ramp-up and the deceleration cap.
     */
    public EdgeScrollListener(View target)
    {
        activationMargin = new float[] {0, 0};
        maxRange = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};
        speed = new float[] {0, 0};
        minVelocity = new float[] {0, 0};
        maxVelocity = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};

        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float density = displayMetrics.density;

        this.targetView = target;

        // Velocities are given in pixels per second. 4725/3 is 1575 dp/s, so at density 2.0 this
        // is 3150 px/s, stored by setMaxVelocity as 3.15 px/ms; the 0.5 rounds to nearest.
        int mx = (int)((4725 / 3f) * density + 0.5f);
        setMaxVelocity(mx, mx);

        // A fifth of the maximum: 315 dp/s, which is 630 px/s at density 2.0, stored as 0.63
        // px/ms.
        int mv = (int)((4725 / 15f) * density + 0.5f);
        setMinVelocity(mv, mv);

        // Edges inside the view; keeps full speed past them while scrolling
        setEdgeType(1);
        setMaxRange(Float.MAX_VALUE, Float.MAX_VALUE);
        setActivationMargin(.2f, .2f);
        setSpeed(1.0f, 1.0f);
        setDelay(tapTimeout);
        setRampUpDuration(500);
        setMaxDuration(500);

    }

    /** Send a fake cancel event to the view. */
    public void sendCancelEvent()
    {
        long now = SystemClock.uptimeMillis();
        MotionEvent cancelEvent = MotionEvent.obtain(
                now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
        // Sent straight to the target view so it drops its own press or drag handling once
        // auto-scrolling takes over.
        targetView.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
    }

    /**
     * Compute the number of pixels the pointer's coordinate is
     * shy of crossing the leading edge of the entire view and
     * then interpolate if the pixels is less than the activation edge
     * (trailing edges of the view).
     * @param direction Direction axis.
     * @param coordinate The pointer coordinate.
     * @param size The size of the view.
     * @param viewportSize The size of the view point.
     *
     * @return The scroll velocity along the axis, clamped to the velocity limits.
     */
    public final float computeAxisDelta(int direction, float coordinate, float size, float viewportSize)
    {
        float scrollDelta = computeInterpolatedDelta(activationMargin[direction], size, maxRange[direction], coordinate);
        // Returning here keeps the minimum velocity from moving content while the pointer is
        // outside both edge zones.
        if (scrollDelta == 0)
        {
            return 0;
        }
        float velocity = speed[direction];
        float vmin = minVelocity[direction];
        float vmax = maxVelocity[direction];
        // Speed is stored per millisecond per viewport pixel. A speed of 1.0 is stored as 0.001,
        // so a 1000 px viewport gives 1 px/ms at full delta.
        velocity *= viewportSize;
        if (scrollDelta > 0)
        {
            return clampFloat(scrollDelta * velocity, vmin, vmax);
        } else
        {
            // The magnitude is clamped and the sign restored, so vmin and vmax bound both
            // directions alike. Delta -0.25 at 1 px/ms gives 0.25, which is raised to 0.63 and
            // returned as -0.63.
            return -clampFloat(-scrollDelta * velocity, vmin, vmax);
        }
    }

    /**
     * Compute the percentage of the pointer's distance along
     * the target edge.
     * @param coordinate The x or y coordinate of the pointer.
     * @param size Either the width or height of the view depending
     *             on the direction of edge being computed.
     *
     * @return A non-negative factor based on the distance of the
     * pointer from the edge.
     */
    public final float computeEdgeFactor(float coordinate, float size)
    {
        float result = 0; // Assume we aren't scrolling

        // Here size is the edge zone in pixels. A zero zone disables that edge and avoids dividing
        // by zero.
        if (size == 0)
        {
            return result;
        }

        // Edge types other than 0, 1 and 2 never scroll.
        switch (edgeType)
        {
            case 0:
            case 1:
            {
                // We are in the beginning range. We want to return between [0, 1]
                // indicating we need to scroll towards the beginning
                if (coordinate < size)
                {
                    // Inside the zone the factor falls from 1 at the edge to 0 at its inner end,
                    // so 25 px into a 100 px zone gives 0.75. Past the edge, only type 1 keeps 1,
                    // and only while scrolling.
                    result = coordinate >= 0 ? 1 - (coordinate / size) :
                              // We are beyond the edge. For edge type 1, keep the maximum
                              // speed while scrolling until the pointer comes back into view.
                              isScrolling && edgeType == 1 ? 1 : 0;
                }

                break;
            }
            case 2:
            {
                // Type 2 reacts only outside the view and grows with distance. 50 px past a 100 px
                // zone gives 0.5, and 200 px gives 2, which is clamped later.
                if (coordinate < 0)
                {
                    // We are beyond the end range of the end side
                    result = coordinate / -size;
                }

                break;
            }
        }

        return result;
    }

    /**
     * Interpolate along the distance of the pointer between the edges of the target view.
     * @param margin The inner margin.
     * @param size The length of the target view.
     * @param activeRange The maximum size of the activation margin.
     * @param coord The x or y coordinate of the pointer.
     *
     * @return The interpolated value between -1 and 1, or zero if the position
     * isn't within the target edge.
     */
    public final float computeInterpolatedDelta(float margin, float size, float activeRange, float coord)
    {
        // margin arrives as a fraction of size, so 0.2 of 500 px is 100 px, then capped at
        // activeRange pixels.
        margin *= size;

        // Keep the activation range between the set max values.
        margin = clampFloat(margin, 0, activeRange);

        // Compute both the beginning and ending ranges.
        float e1 = computeEdgeFactor(coord, margin);
        float e2 = computeEdgeFactor(size - coord, margin);

        // Figure out the weight based on the relative factor of each edge.
        // We need to be able to cancel each other out if the activation edges intersect.
        float interp = e2 - e1;
        // The interpolator acts on the magnitude and the sign is put back. With
        // AccelerateInterpolator's default t squared, -0.5 becomes -0.25.
        if (interp < 0.0f)
        {
            interp = -this.interpolator.getInterpolation(-interp);
        } else if (interp > 0.0f)
        {
            interp = this.interpolator.getInterpolation(interp);
        } else
        {
            return 0;
        }

        return clampFloat(interp, -1.0f, 1.0f);
    }

    /**
     * Stops automatically scrolling the attached view.
     */
    public final void stopScrolling()
    {
        // If the delayed run has not happened yet, clearing isScrolling makes it return without
        // starting the animator. Otherwise deceleration begins.
        if (startPending)
        {
            isScrolling = false;
        } else
        {
            scroller.stop();
        }
    }

    public abstract void onScrollBy(int dx, int dy);

    public EdgeScrollListener setDelay(int delay)
    {
        this.delay = delay;
        return this;
    }

    public EdgeScrollListener setEdgeType(int type)
    {
        this.edgeType = type;
        return this;
    }

    public EdgeScrollListener setEnabled(boolean enabled)
    {
        // Scrolling stops only on an enabled-to-disabled change.
        if (this.enabled && !enabled)
        {
            stopScrolling();
        }
        this.enabled = enabled;
        return this;
    }

    public EdgeScrollListener setMaxRange(float horizontal, float vertical)
    {
        maxRange[0] = horizontal;
        maxRange[1] = vertical;
        return this;
    }

    public EdgeScrollListener setMaxVelocity(float horizontal, float vertical)
    {
        // Taken per second and stored per millisecond, matching the millisecond step in
        // computeScroll.
        maxVelocity[0] = horizontal / 1000f;
        maxVelocity[1] = vertical / 1000f;
        return this;
    }

    public EdgeScrollListener setMinVelocity(float horizontal, float vertical)
    {
        minVelocity[0] = horizontal / 1000f;
        minVelocity[1] = vertical / 1000f;
        return this;
    }

    public EdgeScrollListener setMaxDuration(int duration)
    {
        scroller.setMaxDuration(duration);
        return this;
    }

    public EdgeScrollListener setRampUpDuration(int duration)
    {
        scroller.setRampUpDuration(duration);
        return this;
    }

    public EdgeScrollListener setActivationMargin(float horizontal, float vertical)
    {
        activationMargin[0] = horizontal;
        activationMargin[1] = vertical;
        return this;
    }

    public EdgeScrollListener setSpeed(float horizontal, float vertical)
    {
        speed[0] = horizontal / 1000f;
        speed[1] = vertical / 1000f;
        return this;
    }

    public abstract boolean canScrollForward(int direction);
    public abstract boolean canScrollBackward(int direction);

    public boolean canScroll()
    {
        int vertical = scroller.getDirectionY();
        int horizontal = scroller.getDirectionX();

        return
            (vertical != 0 && canScrollForward(vertical)) ||
            (horizontal != 0 && canScrollBackward(horizontal));
    }

    /**
     * Schedules scrolling after the initial delay has elapsed.
     */
    public final void startScrolling()
    {
        if (this.scrollRunnable == null)
        {
            this.scrollRunnable = new ScrollRunnable();
        }

        isScrolling = true;
        startPending = true;
        // Only the first start after ACTION_DOWN waits for delay. Restarts later in the same
        // gesture, or a delay of 0, run at once.
        if (!scheduled && delay > 0)
        {
            ViewCompat.postOnAnimationDelayed(targetView, scrollRunnable, delay);
        } else
        {
            scrollRunnable.run();
        }
        scheduled = true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        if (!enabled)
        {
            // The invoker has blocked this listener
            return false;
        }

        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                // No break: DOWN falls through so the first touch also computes velocity.
                // Resetting scheduled makes the delay apply again for this gesture.
                needsCancelEvent = true;
                scheduled = false;
            case MotionEvent.ACTION_MOVE:
                // Update the values for how much the current pointer coordinates need
                // to be nudged for each axis
                float dx = computeAxisDelta(0, event.getX(), v.getWidth(), targetView.getWidth());
                float dy = computeAxisDelta(1, event.getY(), v.getHeight(), targetView.getHeight());

                scroller.setVelocity(dx, dy);

                // Start the animation loop if it isn't running and the view can scroll
                if (!isScrolling && canScroll())
                {
                    startScrolling();          // Hook up the animation loop
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopScrolling();
                break;
        }

        // Consume the event only when events are consumed and we are scrolling.
        return consumeEvents && isScrolling;
    }

    public class ScrollRunnable implements Runnable
    {
        @Override
        public void run()
        {
            if (!isScrolling)
            {
                return;
            }

            if (startPending)
            {
                // We just started running
                startPending = false;
                // The animator starts on the first run rather than in startScrolling, so the delay
                // does not count toward ramp-up.
                scroller.start();
            }

            ScrollAnimator scroller = EdgeScrollListener.this.scroller;
            if (!scroller.isFinished() && canScroll())
            {
                if (needsCancelEvent)
                {
                    needsCancelEvent = false;
                    sendCancelEvent();
                }
                scroller.computeScroll();
                int deltaX = scroller.getDeltaX();
                int deltaY = scroller.getDeltaY();
                onScrollBy(deltaX, deltaY);
                // Reposts for the next animation frame until the animator finishes or neither axis
                // can scroll.
                ViewCompat.postOnAnimation(targetView, this);
            } else
            {
                isScrolling = false;
            }
        }
    }

    public static class ScrollAnimator
    {
        /**
         * stopTime -1 means not stopped, and lastUpdateTime 0 means start() has not been called.
         */
        public long startTime = Long.MIN_VALUE;
        public long stopTime = -1;
        public long lastUpdateTime;

        public int deltaX;
        public int deltaY;

        public float velocityX;
        public float velocityY;

        public int maxDuration;
        public int rampUpDuration;
        public int decelerationDuration;

        public float stopProgress;

        {
            lastUpdateTime = 0;
            deltaX = deltaY = 0;
        }

        public void setMaxDuration(int max)
        {
            maxDuration = max;
        }

        public void setRampUpDuration(int duration)
        {
            rampUpDuration = duration;
        }

        public void setVelocity(float velocityX, float velocityY)
        {
            this.velocityX = velocityX;
            this.velocityY = velocityY;
        }

        public void computeScroll()
        {
            if (lastUpdateTime == 0)
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            // 16 ms at factor 0.75 and velocityX 1.5 px/ms gives deltaX 18. The casts truncate
            // toward zero.
            float keyFactor = parabolic(computeProgress(currentTime));
            long timePassed = currentTime - lastUpdateTime;
            lastUpdateTime = currentTime;
            float distance = timePassed * keyFactor;
            deltaX = (int)(distance * velocityX);
            deltaY = (int)(distance * velocityY);
        }

        /**
         * Start scrolling based on a set velocity
         */
        public void start()
        {
            lastUpdateTime = startTime = AnimationUtils.currentAnimationTimeMillis();
            stopTime = -1;
            stopProgress = .5f;
            deltaX = deltaY = 0;
        }

        public void stop()
        {
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            long duration = currentTime - startTime;
            // Deceleration lasts as long as scrolling did, capped at maxDuration. Stopping after
            // 300 ms with a 500 ms cap decelerates for 300 ms.
            decelerationDuration = clampInt((int)duration, 0, maxDuration);
            stopProgress = computeProgress(currentTime);
            stopTime = currentTime;
        }

        public boolean isFinished()
        {
            return stopTime > 0 &&
                    AnimationUtils.currentAnimationTimeMillis() > stopTime + decelerationDuration;
        }

        public int getDirectionX()
        {
            // A zero velocity gives 0/0, which is NaN, and the int cast turns it into 0, meaning
            // no direction.
            return (int)(velocityX / Math.abs(velocityX));
        }

        public int getDeltaX()
        {
            return deltaX;
        }

        public int getDirectionY()
        {
            return (int)(velocityY / Math.abs(velocityY));
        }

        public int getDeltaY()
        {
            return deltaY;
        }

        /**
         * Progress rises to 0.5 over ramp-up and holds there while scrolling; after stop it runs
         * from 1 - stopProgress to 1. Because parabolic is symmetric about 0.5, stopping at 0.25
         * resumes at 0.75, and both give 0.75.
         */
        public final float computeProgress(long currentTime)
        {
            float progress;
            if (currentTime < startTime)
            {
                return 0;
            }
            if (stopTime < 0 || currentTime < stopTime)
            {
                progress = clampFloat((currentTime - startTime) / (float)rampUpDuration, 0f, 1f);
                return progress * .5f;
            } else
            {
                progress = clampFloat((currentTime - stopTime) / (float)decelerationDuration, 0f, 1f);
                return 1 - stopProgress + stopProgress * progress;
            }
        }

        /**
         * 4x(1 - x) is 0 at 0 and 1 and peaks at 1 when x is 0.5.
         */
        public final float parabolic(float input)
        {
            return -4f * (input * input) + 4f * input;
        }
    }
}
