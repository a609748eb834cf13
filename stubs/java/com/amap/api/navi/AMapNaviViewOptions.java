// Stand-in for the AMap navigation SDK: display options of an AMapNaviView.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    boolean screenAlwaysBright = true;

    /** true keeps the screen on while the resumed view shows. */
    public void setScreenAlwaysBright(boolean screenAlwaysBright) {
        this.screenAlwaysBright = screenAlwaysBright;
    }
}
