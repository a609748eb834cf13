package cn.ixmetra.driver.photo.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the device's camera app into a new file of the photo folder.
 */
public class PhotoHelper {

    private static final int REQUEST_CAMERA = 1001;
    /** The file the running capture writes to. */
    private static String cameraPath;

    /**
     * Starts the camera app for one picture; needCrop asks for nothing more (no crop step).
     * AppFileHelper.initStroagePath must have run (the hosts call it in onResume).
     */
    public static void fromCamera(Activity activity, boolean needCrop) {
        File file = new File(AppFileHelper.getPhotoDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Hands the camera's result to callback: the picture's path once taken, an error when the
     * camera wrote nothing. Other request codes and a cancelled capture are ignored.
     */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, PhotoCallback callback) {
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK || cameraPath == null) {
            return;
        }
        File file = new File(cameraPath);
        cameraPath = null;
        if (file.length() > 0) {
            callback.onFinish(file.getAbsolutePath());
        } else {
            callback.onError("拍照失败");
        }
    }

    public interface PhotoCallback {
        void onFinish(String imagePath);

        void onError(String msg);
    }
}
