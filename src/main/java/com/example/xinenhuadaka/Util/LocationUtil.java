package com.example.xinenhuadaka.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 设备定位：定位权限、GPS 和网络定位、地址查询（Geocoder）。一个页面一个实例，页面销毁时调用 stop()。
 */
public class LocationUtil {

    public interface OnLocationListener {
        /**
         * A newer position; the address is "latitude,longitude" at first and the geocoder's
         * address line once it has answered for this position.
         */
        void onLocation(Location location, String address);

        /**
         * Neither the GPS nor the network provider is enabled.
         */
        void onNoProvider();
    }

    private Activity activity;
    private OnLocationListener listener;
    private LocationManager locationManager;
    private Location location;

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            setLocation(l);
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

    public LocationUtil(Activity activity, OnLocationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Locates at once when the location permission is held, otherwise asks for it first; the
     * answer arrives in the activity's onRequestPermissionsResult.
     */
    public void requestLocation() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locate();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * True when any of the asked permissions was granted.
     */
    public static boolean isGranted(int[] grantResults) {
        boolean granted = false;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
        }
        return granted;
    }

    /**
     * Takes the newest last known position of the GPS and network providers at once and asks
     * each enabled provider for one fresh fix.
     */
    public void locate() {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!locationManager.isProviderEnabled(provider)) {
                continue;
            }
            // With only the approximate permission the GPS provider refuses; the network one
            // still answers.
            try {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    setLocation(last);
                }
                locationManager.requestSingleUpdate(provider, locationListener, Looper.getMainLooper());
                enabled = true;
            } catch (SecurityException e) {
                Log.e("locate", provider + " " + e.getMessage());
            }
        }
        if (!enabled) {
            listener.onNoProvider();
        }
    }

    /**
     * Stops the fixes still asked for.
     */
    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private void setLocation(Location l) {
        location = l;
        listener.onLocation(l, l.getLatitude() + "," + l.getLongitude());
        geocode(l);
    }

    /**
     * Looks the address of the position up off the main thread; without a geocoder the
     * coordinates stay as the address.
     */
    private void geocode(final Location l) {
        if (!Geocoder.isPresent()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> list = new Geocoder(activity, Locale.CHINA).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
                    if (list != null && list.size() > 0 && list.get(0).getAddressLine(0) != null) {
                        final String line = list.get(0).getAddressLine(0);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (location == l) {
                                    listener.onLocation(l, line);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    Log.e("geocode", "" + e.getMessage());
                }
            }
        }).start();
    }
}
