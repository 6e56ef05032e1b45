package br.com.welvanix.branovia.delivery.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Short-lived position reader: on creation it starts listening to the GPS and network providers
 * and takes their last known position; getLatitude/getLongitude give the newest one (0 while none
 * is known). Call stopUsingGPS once the position has been read.
 */
public class GPSTracker implements LocationListener {

    /** Minimum time between updates, in milliseconds. */
    private static final long MIN_TIME_BW_UPDATES = 1000;
    /** Minimum distance between updates, in metres. */
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;

    private final Context context;
    private LocationManager locationManager;
    private volatile Location location;
    private volatile double latitude;
    private volatile double longitude;
    private boolean canGetLocation;

    public GPSTracker(Context context) {
        this.context = context;
        getLocation();
    }

    private void getLocation() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        canGetLocation = isGPSEnabled || isNetworkEnabled;

        try {
            // The network position comes first, so a GPS fix (more precise) replaces it unless it is older.
            if (isNetworkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                setLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
            if (isGPSEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null || (gpsLocation != null && gpsLocation.getTime() >= location.getTime())) {
                    setLocation(gpsLocation);
                }
            }
        } catch (SecurityException e) {
            // Without the location permission no position can be read.
            e.printStackTrace();
            canGetLocation = false;
        }
    }

    private void setLocation(Location newLocation) {
        if (newLocation != null) {
            location = newLocation;
            latitude = newLocation.getLatitude();
            longitude = newLocation.getLongitude();
        }
    }

    public void stopUsingGPS() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * True when the GPS or the network provider is turned on and the app may use them.
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        setLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
