/* Stand-in for com.google.android.gms.tasks.OnCanceledListener (play-services-tasks, not served). */
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
