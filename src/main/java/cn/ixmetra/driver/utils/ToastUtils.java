/*
 * Shows toasts through AppApplication's context, so callers need no activity; the two methods
 * differ only in how long the toast stays.
 */
package cn.ixmetra.driver.utils;

import android.widget.Toast;

import cn.ixmetra.driver.app.AppApplication;

/**
 * Toasts shown with the application context.
 */
public class ToastUtils {

    public static void showMessageShort(String msg) {
        Toast.makeText(AppApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessageLong(String msg) {
        Toast.makeText(AppApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
    }
}
