// Stand-in for the AMap location SDK: a position, or (error code != 0) why there is none.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

/**
 * Wraps a copied Android Location with error code 0, or carries an error code and its text with no
 * position; getLocationType derives 1, 2 or 3 from the provider.
 */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String locationDetail;
    private final AMapLocationQualityReport report;

    AMapLocation(Location location, AMapLocationQualityReport report) {
        super(location);
        errorCode = 0;
        errorInfo = "success";
        locationDetail = "last known position of provider " + location.getProvider();
        this.report = report;
    }

    AMapLocation(int errorCode, String errorInfo, String locationDetail, AMapLocationQualityReport report) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = locationDetail;
        this.report = report;
    }

    /** 0 on success. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    /** 1 satellite (gps), 2 network, 3 another provider (passive), 0 no position. */
    public int getLocationType() {
        if (errorCode != 0) {
            return 0;
        }
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1
                : LocationManager.NETWORK_PROVIDER.equals(getProvider()) ? 2 : 3;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return report;
    }
}
