/*
 * Sets up outline and elevation for an app-bar view. applyBoundsOutline makes the outline follow
 * the view bounds. applyElevation installs a StateListAnimator that animates elevation between
 * zero and the given value as the liftable and lifted states change. loadStateListAnimator instead
 * installs an animator resource taken from the view's styled attributes, when one is set.
 */
package com.dormerex.core;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

public class AppBarElevation {

    /**
     * A single attribute, so the styled-attribute lookup below reads it at index 0.
     */
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[]{
            android.R.attr.stateListAnimator
    };

    public static void applyBoundsOutline(View layout) {
         layout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    public static void applyElevation(View layout, float elevation) {

        int duration = layout.getResources().getInteger(DurationIds.app_bar_elevation_anim_duration);

        // Liftable but not lifted: no elevation.
        StateListAnimator stateListAnimator = new StateListAnimator();
        // A StateListAnimator uses the first entry whose states match. This more specific entry
        // must come before the enabled-only one, or a liftable view that is not lifted would get
        // full elevation.
        int[] states = {android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted};
        ObjectAnimator elevate = ObjectAnimator.ofFloat(layout, "elevation", 0.0F).setDuration(duration);
        stateListAnimator.addState(states, elevate);

        // Any other enabled state: full elevation.
        stateListAnimator.addState(
                new int[]{android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(layout, "elevation", elevation).setDuration(duration));

        // Any remaining state (e.g. disabled): no elevation, without animation.
        stateListAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(layout, "elevation", 0).setDuration(0));

        layout.setStateListAnimator(stateListAnimator);
    }

    public static void loadStateListAnimator(
            View layout, AttributeSet attrs, int defStyleAttr, int defStyleRes
    ) {
        Context context = layout.getContext();
        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        STATE_LIST_ANIMATOR_ATTRS,
                        defStyleAttr,
                        defStyleRes);

        try {
            // If the attribute is absent the view keeps its current animator; recycle in finally
            // runs even when inflating the resource throws.
            if (a.hasValue(0)) {
                layout.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context,
                        a.getResourceId(0, 0)));
            }
        } finally {
            a.recycle();
        }
    }
}
