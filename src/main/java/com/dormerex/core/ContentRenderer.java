/*
 * A deferred action that, when run, replaces everything in a container with a newly created
 * delegate view. The constructor captures the owner, the container, the inflater, the parent group
 * and the saved state. bind ignores its holder, empties the container and adds the view that the
 * owner's delegate creates from those captured values. getViewType reports the fixed type 2.
 */
package com.dormerex.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredAction;
import com.google.android.gms.dynamic.DeferredViewHelper;

public final class ContentRenderer implements DeferredAction<DelegateHolder> {
    public final DeferredViewHelper owner;
    public final FrameLayout container;
    public final LayoutInflater inflater;
    public final ViewGroup group;
    public final Bundle savedState;

    public ContentRenderer(
            DeferredViewHelper owner,
            FrameLayout container,
            LayoutInflater inflater,
            ViewGroup group,
            Bundle savedState
    ) {
        this.owner = owner;
        this.container = container;
        this.inflater = inflater;
        this.group = group;
        this.savedState = savedState;
    }

    @Override
    public final int getViewType() {
        return 2;
    }

    @Override
    public final void bind(DelegateHolder holder) {
        container.removeAllViews();
        container.addView(
                DeferredViewHelper.getDelegate(owner)
                        .createView(inflater, group, savedState)
        );
    }
}
