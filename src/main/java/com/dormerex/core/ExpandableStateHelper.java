/*
 * Tracks whether a view is expanded and an int component-id hint. It saves both to a Bundle and
 * restores them from one, using the keys "expanded" and "expandedComponentIdHint". When a restored
 * state is expanded, it notifies a parent CoordinatorLayout so dependent views are laid out again.
 */
package com.dormerex.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

    public final class ExpandableStateHelper {
        public boolean expanded = false;
        public int expandedComponentId;
        public final View view;

        public ExpandableStateHelper(BooleanCheck booleanCheck) {
            this.expandedComponentId = 0;
            // The BooleanCheck must also be a View; otherwise this cast throws ClassCastException.
            this.view = (View) booleanCheck;
        }

        public boolean isExpanded() {
            return this.expanded;
        }

        public int getExpandedComponentIdHint() {
            return this.expandedComponentId;
        }

        public void setExpandedComponentIdHint(int i) {
            this.expandedComponentId = i;
        }

        /**
         * Acts only when the direct parent is a CoordinatorLayout; under any other parent, or
         * none, it does nothing.
         */
        public final void detachFromCoordinator() {
            ViewParent parent = this.view.getParent();
            if (parent instanceof CoordinatorLayout) {
                ((CoordinatorLayout) parent).dispatchDependentViewsChanged(this.view);
            }
        }

        public void restoreState(Bundle bundle) {
            // Missing keys fall back to false and 0, so an empty Bundle resets the state.
            this.expanded = bundle.getBoolean("expanded", false);
            this.expandedComponentId = bundle.getInt("expandedComponentIdHint", 0);
            if (this.expanded) {
                detachFromCoordinator();
            }
        }

        public Bundle saveState() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("expanded", this.expanded);
            bundle.putInt("expandedComponentIdHint", this.expandedComponentId);
            return bundle;
        }
    }
