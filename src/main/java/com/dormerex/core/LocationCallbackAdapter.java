package com.dormerex.core;

import android.location.Location;

import com.google.android.gms.common.api.Status;

/**
 * Passes a location result and its status on to the waiting callback.
 */
public final class LocationCallbackAdapter extends LocationCallbackBase
{
    public final ResultCallback callback;

    public LocationCallbackAdapter(LocationConfig config, ResultCallback callback)
    {
        super();
        this.callback = callback;
    }

    @Override
    public final void onLocationResult(Status status, Location location)
    {
        // The status and location go to the helper together with the stored callback.
        LocationResultHelper.deliverResult(status, location, callback);
    }
}
