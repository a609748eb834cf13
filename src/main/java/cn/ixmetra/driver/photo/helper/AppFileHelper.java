package cn.ixmetra.driver.photo.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's photo folder (its external Pictures folder, shared with the camera through the
 * FileProvider).
 */
public class AppFileHelper {

    private static File photoDir;

    /**
     * Makes the photo folder if it is missing; safe to call on every resume.
     */
    public static void initStroagePath(Context context) {
        photoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        photoDir.mkdirs();
    }

    static File getPhotoDir() {
        return photoDir;
    }
}
