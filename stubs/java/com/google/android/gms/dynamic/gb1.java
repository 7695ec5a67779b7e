/*
 * Stand-in for com.google.android.gms.dynamic.LifecycleDelegate (play-services-basement, not served),
 * under the obfuscated name the copied ActivityStateCallback uses (gb1). y is onInflate; createView
 * is the name the copied ContentRenderer gives onCreateView.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface gb1 {
    void y(Activity activity, Bundle attrs, Bundle savedInstanceState);

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
