/*
 * Declares a handler that receives a view together with an action object. ActionBase carries an
 * optional Bundle set through setBundle, and the seven subclasses add nothing, so they differ only
 * by type, which lets an implementation tell them apart.
 */
package com.dormerex.core;

import android.os.Bundle;
import android.view.View;

public interface ViewActionHandler {


    public static abstract class ActionBase {

        public Bundle bundle;

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    public static final class ActionOne extends ActionBase {
    }

    public static final class ActionTwo extends ActionBase {
    }

    public static final class ActionThree extends ActionBase {
    }

    public static final class ActionFour extends ActionBase {
    }

    public static final class ActionFive extends ActionBase {
    }

    public static final class ActionSix extends ActionBase {
    }

    public static final class ActionSeven extends ActionBase {
    }


    boolean handle(View v, ActionBase action);
}
