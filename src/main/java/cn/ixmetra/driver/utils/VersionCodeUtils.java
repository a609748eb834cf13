/*
 * Looks up the app's own package info through the PackageManager to report its version name and
 * code, with a fallback when the lookup fails.
 */
package cn.ixmetra.driver.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionCodeUtils {

    /**
     * The installed app's version name, e.g. "1.0.0".
     */
    public static String getCurVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returned when the package manager cannot find this package.
            return "";
        }
    }

    /**
     * The installed app's version code, 0 when unknown.
     */
    public static int getVersionCode(Context context) {
        try {
            // The same lookup as above, reading the int version code field instead of the name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
