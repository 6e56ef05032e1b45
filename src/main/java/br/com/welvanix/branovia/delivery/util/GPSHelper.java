package br.com.welvanix.branovia.delivery.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * App-wide position keeper: once initialised it keeps listening to the GPS and network providers,
 * so getLocation always has the newest position (null until one is known).
 */
public class GPSHelper implements LocationListener {

    private static final long MIN_TIME_BW_UPDATES = 1000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;

    private static GPSHelper instance;

    private LocationManager locationManager;
    private volatile Location location;

    private GPSHelper() {
    }

    public static synchronized GPSHelper getInstance() {
        if (instance == null) {
            instance = new GPSHelper();
        }
        return instance;
    }

    /**
     * Starts (or restarts, after the user turned a provider on or granted the permission) the
     * location updates. Safe to call more than once.
     */
    public void Inicializa(Context context) {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        try {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                atualizar(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                atualizar(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            }
        } catch (SecurityException e) {
            // Without the location permission the position stays unknown.
            e.printStackTrace();
        }
    }

    /**
     * The newest position, or null while none is known (not initialised, providers off, no
     * permission or no fix yet).
     */
    public Location getLocation() {
        return location;
    }

    /**
     * Keeps the newer of the current and the given position; a GPS fix is not replaced by an
     * older network one.
     */
    private synchronized void atualizar(Location novo) {
        if (novo == null) {
            return;
        }
        if (location == null || novo.getTime() >= location.getTime()) {
            location = novo;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        atualizar(location);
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
