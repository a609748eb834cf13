// Stand-in for the AMap navigation SDK: the shared navigation engine. Without map data it plans a
// route as the straight legs from the start to the end point, checks the points, and reports to
// its listeners on the main looper (init on adding a listener, route success or failure, start of
// guidance). It has no voice and no emulation.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    /** Failure codes of calculateDriveRoute: start point missing or invalid, end point missing or invalid. */
    private static final int ERROR_START = 1, ERROR_END = 2;

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int lastRouteId;
    /** Ids of the route ready for guidance, null when none. */
    private int[] route;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** Adds the listener and reports onInitNaviSuccess to it. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        handler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onInitNaviSuccess();
            }
        });
    }

    /** The stand-in has no voice. */
    public void setUseInnerVoice(boolean useInnerVoice) {
    }

    /** The stand-in has no emulated guidance. */
    public void setEmulatorNaviSpeed(int speed) {
    }

    /**
     * Route strategy as bit flags: 1 avoid congestion, 2 no highways, 4 avoid tolls, 8 highways
     * first, 16 several routes. "No highways" and "avoid tolls" each exclude "highways first".
     */
    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean highSpeed, boolean multipleRoute) {
        if (highSpeed && (avoidSpeed || cost)) {
            throw new IllegalArgumentException("highways first excludes no highways and avoid tolls");
        }
        return (congestion ? 1 : 0) | (avoidSpeed ? 2 : 0) | (cost ? 4 : 0) | (highSpeed ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /**
     * Plans one route from the first point of from to the first point of to. Reports both
     * onCalculateRouteSuccess forms, or both onCalculateRouteFailure forms with ERROR_START or
     * ERROR_END when a point is missing or out of range (then returns false).
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        route = null;
        final int error = !valid(from) ? ERROR_START : !valid(to) ? ERROR_END : 0;
        final int[] ids = error == 0 ? new int[]{++lastRouteId} : new int[0];
        final AMapCalcRouteResult result = new AMapCalcRouteResult(error, ids);
        if (error == 0) {
            route = ids;
        }
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                if (error == 0) {
                    l.onCalculateRouteSuccess(ids);
                    l.onCalculateRouteSuccess(result);
                } else {
                    l.onCalculateRouteFailure(error);
                    l.onCalculateRouteFailure(result);
                }
            }
        });
        return error == 0;
    }

    private static boolean valid(List<NaviLatLng> points) {
        NaviLatLng p = points == null || points.isEmpty() ? null : points.get(0);
        return p != null && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180;
    }

    /** Starts guidance on the calculated route (reports onStartNavi); false when there is none. */
    public boolean startNavi(final int naviType) {
        if (route == null) {
            return false;
        }
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onStartNavi(naviType);
            }
        });
        return true;
    }

    /** Ends guidance; the route is dropped. */
    public void stopNavi() {
        route = null;
    }

    /** Drops the listeners and pending reports; the next getInstance makes a new engine. */
    public void destroy() {
        stopNavi();
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
