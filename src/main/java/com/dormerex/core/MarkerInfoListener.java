/*
 * Opens the selected Place in the Google Maps app when the place dialog reports a selection.
 */
package com.dormerex.core;

import android.content.Intent;
import android.net.Uri;

public class MarkerInfoListener implements PlaceDialog.Listener {
    public final LocationMapFragment2 outer;

    public MarkerInfoListener(LocationMapFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onPlaceSelected(Place item) {
        String geoUri = "http://maps.google.com/maps?q=loc:" + item.getLatitude() + "," + item.getLongitude() + " (" + item.getTitle() + ")";

        Intent intent =
                new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(geoUri));
        // Targets the Maps activity directly, so startActivity fails if that app is not installed.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        outer.startActivity(intent);
    }

    @Override
    public void onDismiss() {
    }
}
