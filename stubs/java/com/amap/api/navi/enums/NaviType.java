// Stand-in for the AMap navigation SDK: kinds of guidance for AMapNavi.startNavi.
package com.amap.api.navi.enums;

public class NaviType {
    /** Guidance by the device's real position. */
    public static final int GPS = 1;
}
