package com.dormerex.core;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.eb1;
import com.google.android.gms.dynamic.gb1;
import com.google.android.gms.dynamic.rb1;

/**
 * Holds an activity and two bundles until the callback fires.
 */
public final class ActivityStateCallback implements rb1 {

    public final eb1 owner;
    public final Activity activity;
    public final Bundle savedState, outState;

    public ActivityStateCallback(eb1 owner, Activity activity, Bundle savedState, Bundle outState) {
        this.owner = owner;
        this.activity = activity;
        this.savedState = savedState;
        this.outState = outState;
    }

    @Override
    public final void a(gb1 event) {
        eb1.p(owner).y(activity, savedState, outState);
    }

    @Override
    public final int b() {
        return 0;
    }

}
