package cn.ixmetra.driver.gps.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the navigation of the Gaode and Baidu map apps, and converts coordinates between their
 * systems (GCJ-02 is Gaode's and the app's, BD-09 Baidu's).
 */
public class AmapUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Gaode navigation to lat/lon (GCJ-02); dev 0 means the point is not encrypted, style is the
     * route preference.
     */
    public static void goToGaodeNaviActivity(Context context, String sourceApplication, String poiname, String lat, String lon, String dev, String style) {
        String uri = "androidamap://navi?sourceApplication=" + sourceApplication + "&poiname=" + Uri.encode(poiname)
                + "&lat=" + lat + "&lon=" + lon + "&dev=" + dev + "&style=" + style;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * Baidu route from the start to the destination; the points are GCJ-02, which the request says.
     */
    public static void goToBaiduNaviActivity(Context context, double sLat, double sLng, double dLat, double dLng, String mode) {
        String uri = "baidumap://map/direction?origin=" + sLat + "," + sLng + "&destination=" + dLat + "," + dLng
                + "&coord_type=gcj02&mode=" + mode;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent);
    }

    /**
     * GCJ-02 to BD-09: {lat, lng}.
     */
    public static double[] GCJ02ToBD09(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
