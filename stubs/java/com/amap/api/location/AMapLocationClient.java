// Stand-in for the AMap location SDK: a device location client. It reports the last known
// position of Android's LocationManager (providers by the option's mode: gps, network, passive)
// on the main looper, every interval or once; without a permission or a known position it
// reports an AMapLocation with error code 1 (no location permission) or 2 (no position).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!option.once) {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The first report is posted at once; a running client restarts. */
    public void startLocation() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopLocation() {
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(1, "缺少定位权限", "ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION not granted", quality(null));
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> all = lm.getAllProviders();
        String[] providers = option.providers();
        for (String provider : providers) {
            try {
                Location l = all.contains(provider) ? lm.getLastKnownLocation(provider) : null;
                if (l != null) {
                    return new AMapLocation(l, quality(l));
                }
            } catch (SecurityException e) {
                // coarse permission only: the gps provider is closed, try the next one
            }
        }
        return new AMapLocation(2, "没有可用的位置", "no last known position from " + Arrays.toString(providers), quality(null));
    }

    /** Wifi switch and network type of the device, satellites of the gps fix. */
    private AMapLocationQualityReport quality(Location l) {
        boolean wifi = false;
        String network = "NONE";
        try {
            wifi = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info != null) {
                network = info.getTypeName();
            }
        } catch (SecurityException e) {
            // no ACCESS_WIFI_STATE / ACCESS_NETWORK_STATE: reported as off / unknown
        }
        int satellites = l != null && l.getExtras() != null ? l.getExtras().getInt("satellites") : 0;
        return new AMapLocationQualityReport(wifi, satellites, network);
    }
}
