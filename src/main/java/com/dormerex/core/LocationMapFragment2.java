/*
 * Shows pending places as markers on a map and centers the map on the device location.
 * onCreateView inflates the layout, checks Play services and asks the MapView for its map.
 * onMapReady then configures the map and adds one marker per pending Place, keyed by marker id in
 * markers. Separately, the last known location is requested; when it arrives, currentLatLng is
 * stored and the camera animates to it at zoom 10 if the map is already set. Tapping a marker
 * opens a PlaceDialog for the Place stored in that marker's tag.
 */
package com.dormerex.core;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import androidx.core.content.ContextCompat;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

public class LocationMapFragment2 extends ScreenFragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Maps marker id to marker for every marker added in onMapReady; onMarkerClick reacts only to
     * markers found here.
     */
    public HashMap<String, Marker> markers;
    /**
     * Set after the first location fix has been handled, so onLocationChanged moves the camera
     * only once.
     */
    public boolean hasCentered = false;
    public MapView mapView;
    /**
     * Null until onMapReady runs with location permission granted; the camera moves check for
     * this.
     */
    public GoogleMap map;
    public LatLng currentLatLng;
    public FusedLocationProviderClient locationClient;

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Returns false so the map's default click handling (camera move, info window) still runs
     * after the dialog opens.
     */
    private boolean onMarkerClick(Marker marker) {
        if (markers.get(marker.getId()) != null) {
            final PlaceDialog dialog = new PlaceDialog(getActivity(), com.dormerex.android.umay.R.style.AppTheme);
            dialog.setListener(new MarkerInfoListener(this));
            dialog.show();
            // onMapReady set the tag to the Place, so the cast holds for markers in the map.
            dialog.setPlace((Place) marker.getTag());
        }
        return false;
    }

    public final void moveCameraToCurrent() {
        // Needs both the map and a location; if either is still null, the call does nothing.
        if (this.map != null && this.currentLatLng != null) {
            CameraPosition cameraPostion =
                    new CameraPosition.Builder().target(currentLatLng).zoom(10).build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPostion));
        }
    }

    public static LocationMapFragment2 newInstance() {
        LocationMapFragment2 locationFragment = new LocationMapFragment2();
        Bundle args = new Bundle();
        locationFragment.setArguments(args);
        return locationFragment;
    }

    @Override
    public void onResume() {
        this.mapView.onResume();
        super.onResume();
    }

    public static String defaultType = "lmf";

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view, savedInstanceState);
        // Must exist before setUpMap requests the map, because the map callback onMapReady fills it.
        markers = new HashMap<String, Marker>();
        setUpMap(view, savedInstanceState);
        requestLocationUpdates();
        return view;
    }

    @Override
    public void onDestroy() {
        try {
            // Exceptions are swallowed here, for example when mapView was never assigned because
            // the Play services check in setUpMap did not return 0.
            this.mapView.onDestroy();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    public final void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Without permission the map is not stored, so map stays null and no markers are added;
        // setMyLocationEnabled below would otherwise throw a SecurityException.
        if (!hasLocationPermission()) {
            return;
        }
        this.map = googleMap;
        // Type 1 is the normal road map.
        this.map.setMapType(1);
        this.map.setMyLocationEnabled(true);
        this.map.getUiSettings().setCompassEnabled(true);
        this.map.setIndoorEnabled(true);
        this.map.setBuildingsEnabled(true);
        this.map.getUiSettings().setMapToolbarEnabled(true);

        this.map.setOnMarkerClickListener(this::onMarkerClick);

        // Every pending item must be a Place, or the cast throws.
        for (int i = 0; i < ThemeManager.instance.getPendingItems().size(); i++) {
            Place item = (Place) ThemeManager.instance.getPendingItems().get(i);
            Marker marker = addMarker(item.getTitle(),
                    item.getLatitude(),
                    item.getLongitude());
            // The tag carries the Place to onMarkerClick.
            marker.setTag(item);
            markers.put(marker.getId(), marker);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        String txt = null;

        // Cause 2 means the network was lost and 1 means the service disconnected; any other cause
        // shows no message.
        if (cause == 2) {
            txt = "Network lost. Please re-connect.";
        } else if (cause == 1) {
            txt = "Disconnected. Please re-connect.";
        } else {
            return;
        }

        Toast.makeText(getActivity(), txt, Toast.LENGTH_SHORT).show();
    }

    public final Marker addMarker(String title, double lat,
                            double lng) {
        // Requires map to be set; only onMapReady calls this, and only after assigning it.
        LatLng location = new LatLng(lat, lng);
        MarkerOptions newMarker = new MarkerOptions();
        newMarker.position(location);
        newMarker.title(title);
        newMarker.icon(BitmapDescriptorFactory.fromResource(com.dormerex.android.umay.R.drawable.btn_map_brance));
        newMarker.flat(true);
        Marker marker = this.map.addMarker(newMarker);
        return marker;
    }

    public final boolean hasLocationPermission() {
        // Either fine or coarse permission is enough.
        return (ContextCompat.checkSelfPermission(requireContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(requireContext(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public final void requestLocationUpdates() {
        if (!hasLocationPermission()) {
            return;
        }
        // Despite the name, this asks once for the last known location. The listener is tied to
        // the activity, so it is dropped when the activity stops.
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        locationClient.getLastLocation().addOnSuccessListener(requireActivity(), this::onLocationReceived);
    }

    private void onLocationReceived(Location location) {
        // The last location can be null, for example when no fix is cached; in that case nothing
        // changes.
        if (location != null) {
            currentLatLng =
                    new LatLng(location.getLatitude(), location.getLongitude());
            moveCameraToCurrent();
            hasCentered = true;
        }
    }

    public final int getLayoutId() {
        return com.dormerex.android.umay.R.layout.fragment_location_map;
    }

    public final void readArguments(Bundle args) {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both hooks are empty, so the saved state and arguments are not read here.
        readArguments(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        if (getArguments() != null) ;
    }

    public final void initViews(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onConnected(Bundle outState) {
    }

    public final void setUpMap(View view,
                          Bundle savedInstanceState) {
        // Initializes the maps library before any map object is used.
        MapsInitializer.initialize(getActivity());
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());

        // Only status 0 looks up the MapView and requests the map; the other statuses leave
        // mapView unset.
        switch (status) {
            case 0:
                mapView = (com.google.android.gms.maps.MapView) view.findViewById(com.dormerex.android.umay.R.id.map);
                mapView.onCreate(savedInstanceState);
                if (this.mapView != null) {
                    // Registers this fragment as the OnMapReadyCallback; onMapReady runs later on
                    // the main thread.
                    this.mapView.getMapAsync(this);
                }

                break;
            // 1: services missing, 2: update required; no message for these
            case 1:
            case 2:
                break;
            default:
                Toast.makeText(getActivity(), GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Overwrites the stored position on every update, but moves the camera only for the first
        // fix while the map exists.
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        if (this.map != null && !hasCentered) {
            hasCentered = true;
            CameraPosition cameraPosition =
                    new CameraPosition.Builder().target(currentLatLng).zoom(10).build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }
}
