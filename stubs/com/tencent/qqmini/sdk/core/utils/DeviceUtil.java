package com.tencent.qqmini.sdk.core.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;

/** Stand-in for the host SDK's device helpers. */
public class DeviceUtil {
    /** The last known location of any provider as "lat*lon", or "" when there is none. */
    public static String getLocation() {
        Context context = AppLoaderFactory.g().getContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location.getLatitude() + "*" + location.getLongitude();
            }
        }
        return "";
    }
}
