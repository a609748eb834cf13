package cn.ixmetra.driver.utils;

import cn.ixmetra.driver.app.AppApplication;

/**
 * File paths of the app.
 */
public class FileUtil {

    /**
     * The app's own writable folder, e.g. for compressed pictures.
     */
    public static String getRootPath() {
        return AppApplication.getAppContext().getFilesDir().getAbsolutePath();
    }

    /**
     * The file name at the end of a path: "/a/b/c.png" gives "c.png".
     */
    public static String cutApkName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
