package cn.ixmetra.driver.photo.helper;

import android.content.Context;

import java.io.File;

/**
 * The app's photo folder (files/photos, shared with the camera through the FileProvider).
 */
public class AppFileHelper {

    private static File photoDir;

    /**
     * Makes the photo folder if it is missing; safe to call on every resume.
     */
    public static void initStroagePath(Context context) {
        photoDir = new File(context.getFilesDir(), "photos");
        photoDir.mkdirs();
    }

    static File getPhotoDir() {
        return photoDir;
    }
}
