/*
 * Keeps the device's latest position for the whole app. Inicializa subscribes once to the GPS and
 * network providers of android.location.LocationManager; every fix that arrives replaces the
 * stored one unless it is older than it, or much less accurate while still recent. getLocation is
 * null until the first fix (or a last known position) is available, and dentroDoRaio tells if that
 * position lies within a radius in metres of a point.
 */
package br.com.branovia.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class GPSHelper {

    private static final String TAG = "GPSHelper";

    /** Minimum interval between updates asked of each provider, in milliseconds. */
    private static final long MIN_TIME_UPDATES = 1000;
    /** Minimum movement between updates asked of each provider, in metres. */
    private static final float MIN_DISTANCE_UPDATES = 0;
    /** A fix newer than the stored one by this much replaces it even if less accurate. */
    private static final long SIGNIFICANTLY_NEWER = 2 * 60 * 1000;

    private static GPSHelper instance;

    private LocationManager locationManager;
    private Location location;
    private boolean inicializado = false;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location novaLocalizacao) {
            atualizar(novaLocalizacao);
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
    };

    private GPSHelper() {
    }

    public static synchronized GPSHelper getInstance() {
        if (instance == null) {
            instance = new GPSHelper();
        }
        return instance;
    }

    /**
     * Starts listening for positions. Later calls do nothing once the updates were registered; a
     * call made before the location permission was granted registers nothing, so it can be
     * repeated after the grant.
     */
    public synchronized void Inicializa(Context context) {
        if (inicializado) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        boolean fine = ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            Log.w(TAG, "Inicializa: sem permissão de localização");
            return;
        }
        locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        try {
            if (fine && locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                atualizar(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_UPDATES,
                        MIN_DISTANCE_UPDATES, listener, Looper.getMainLooper());
                inicializado = true;
            }
            if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                atualizar(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_UPDATES,
                        MIN_DISTANCE_UPDATES, listener, Looper.getMainLooper());
                inicializado = true;
            }
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The latest position, or null while none has been received.
     */
    public synchronized Location getLocation() {
        return location;
    }

    /**
     * True when the current position is at most raio metres from (latitude, longitude). Without a
     * position the answer is false.
     */
    public synchronized boolean dentroDoRaio(double latitude, double longitude, int raio) {
        if (location == null) {
            return false;
        }
        float[] distancia = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, distancia);
        return distancia[0] <= raio;
    }

    private synchronized void atualizar(Location novaLocalizacao) {
        if (novaLocalizacao == null) {
            return;
        }
        if (location == null) {
            location = novaLocalizacao;
            return;
        }
        long diferencaTempo = novaLocalizacao.getTime() - location.getTime();
        if (diferencaTempo > SIGNIFICANTLY_NEWER) {
            location = novaLocalizacao;
        } else if (diferencaTempo >= 0
                && (!novaLocalizacao.hasAccuracy() || !location.hasAccuracy()
                || novaLocalizacao.getAccuracy() <= location.getAccuracy() * 2)) {
            location = novaLocalizacao;
        }
    }
}
