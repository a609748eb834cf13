// Stand-in for the AMap navigation SDK: the navigation view, here an empty FrameLayout that
// follows its host's lifecycle, reports onNaviViewLoaded after onCreate and keeps the screen on
// by its options.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the SDK's view, which draws the navigation map and its buttons, this stub shows nothing
 * and calls no listener method but onNaviViewLoaded, so onNaviCancel or onNaviBackClick never
 * fire.
 */
public class AMapNaviView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private boolean resumed;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        handler.post(() -> {
            if (listener != null) {
                listener.onNaviViewLoaded();
            }
        });
    }

    public void onResume() {
        resumed = true;
        setKeepScreenOn(options.screenAlwaysBright);
    }

    public void onPause() {
        resumed = false;
        setKeepScreenOn(false);
    }

    public void onDestroy() {
        onPause();
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
        setKeepScreenOn(resumed && options.screenAlwaysBright);
    }
}
