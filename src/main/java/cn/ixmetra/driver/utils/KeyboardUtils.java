package cn.ixmetra.driver.utils;

import android.app.Activity;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtils {

    /**
     * Hides the soft keyboard of the activity's focused view, if it shows.
     */
    public static void hideIme(Activity activity) {
        AppKeyBoardMgr.hideInputMethod(activity);
    }
}
