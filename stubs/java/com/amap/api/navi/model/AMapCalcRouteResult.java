// Stand-in for the AMap navigation SDK: the outcome of AMapNavi.calculateDriveRoute.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int errorCode;
    private final int[] routeid;

    public AMapCalcRouteResult(int errorCode, int[] routeid) {
        this.errorCode = errorCode;
        this.routeid = routeid;
    }

    /** 0 on success, else the code also given to onCalculateRouteFailure(int). */
    public int getErrorCode() {
        return errorCode;
    }

    /** Ids of the calculated routes; empty on failure. */
    public int[] getRouteid() {
        return routeid;
    }
}
