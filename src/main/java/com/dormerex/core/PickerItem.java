package com.dormerex.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** An extra entry FilePickerDialog can show under its camera/gallery/files rows. */
public interface PickerItem {
    View createView(Context context, ViewGroup parent);
}
