/*
 * Connects a location callback to a task. When a result arrives, its status and location go to
 * TaskUtil, which completes the stored TaskCompletionSource with the location, or with an API
 * exception built from the status.
 */
package com.dormerex.core;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.LocationCallbackBase;
import com.google.android.gms.internal.location.LocationConfig;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Passes a location result and its status on to the waiting callback.
 */
public final class LocationCallbackAdapter extends LocationCallbackBase
{
    public final TaskCompletionSource callback;

    public LocationCallbackAdapter(LocationConfig config, TaskCompletionSource callback)
    {
        super();
        this.callback = callback;
    }

    @Override
    public final void onLocationResult(Status status, Location location)
    {
        TaskUtil.setResultOrApiException(status, location, callback);
    }
}
