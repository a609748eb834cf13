package cn.ixmetra.driver.widge;

import android.util.Log;

/**
 * Error-level logging, with the app's default tag when none is given.
 */
public class LogUtil {

    private static final String TAG = "driver";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
