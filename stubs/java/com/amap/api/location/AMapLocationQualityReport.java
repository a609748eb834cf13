// Stand-in for the AMap location SDK: the device state behind a position.
package com.amap.api.location;

public class AMapLocationQualityReport {
    private final boolean wifiAble;
    private final int gpsSatellites;
    private final String networkType;

    AMapLocationQualityReport(boolean wifiAble, int gpsSatellites, String networkType) {
        this.wifiAble = wifiAble;
        this.gpsSatellites = gpsSatellites;
        this.networkType = networkType;
    }

    public boolean isWifiAble() {
        return wifiAble;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }

    public String getNetworkType() {
        return networkType;
    }

    /** Time spent on network positioning: the device stand-in makes no request. */
    public long getNetUseTime() {
        return 0;
    }
}
