package com.dormerex.core;

import android.util.Property;
import android.view.ViewGroup;
import com.google.android.material.R;

/**
 * A util class to access the children alpha for view groups.
 *
 * @see #CHILDREN_ALPHA
 */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    /** A property to access the children alpha of a ViewGroup. */
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
            new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    /**
     * Returns the children alpha.
     *
     * @param viewGroup the view group to query the children alpha property of. If the children alpha
     *     hasn't been modified, it will default to return 1f.
     */
    @Override
    public Float get(ViewGroup viewGroup) {
        // The tag holds the last value passed to set, so get reports it even if children were
        // added or changed since.
        Float alpha = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
        return alpha != null ? alpha : 1f;
    }

    /**
     * Sets the children alpha onto {@code viewGroup}. This will set the alpha value to all
     * children.
     */
    @Override
    public void set(ViewGroup viewGroup, Float alpha) {
        // Throws if alpha is null.
        float alphaFloat = alpha.floatValue();
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, alphaFloat);
        int count = viewGroup.getChildCount();
        // Only children present now are updated; views added later keep their own alpha.
        for (int i = 0; i < count; i++) {
            viewGroup.getChildAt(i).setAlpha(alphaFloat);
        }
    }
}
