/*
 * Stand-in for com.google.android.gms.dynamic.LifecycleDelegate (play-services-basement, not served):
 * onInflate, and createView, the name the copied ContentRenderer gives onCreateView.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LifecycleDelegate {
    void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState);

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
