/*
 * Selection listener that loadAllNotifications attaches to the adapter; it hands the chosen
 * notification's function back to whoever started the host activity.
 */
package com.dormerex.core;

import android.app.Activity;
import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationSelectListener implements NotificationAdapter.OnItemSelectedListener {
    public final NotificationFragment fragment;

    public NotificationSelectListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the item's "function" with RESULT_OK and closes the activity. Each step is
     * skipped while the fragment is detached.
     */
    @Override
    public void onItemSelected(int i, NotificationDao notificationDao) {
        // checkNotNullParameter throws for a null item; the position argument is not used.
        Intrinsics.checkNotNullParameter(notificationDao, "obj");
        Intent intent = new Intent();
        intent.putExtra("function", notificationDao.getFunction());
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        Activity activity2 = fragment.getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }
}
