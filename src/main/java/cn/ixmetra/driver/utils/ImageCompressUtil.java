package cn.ixmetra.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture for upload: read at about the screen's width, saved as JPEG.
 */
public class ImageCompressUtil {

    private static final int QUALITY = 80;

    /**
     * Writes a smaller JPEG of src to dst and returns dst; returns src when src cannot be read
     * as a picture or dst cannot be written.
     */
    public static File compressIMG(Context context, File src, File dst) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        int width = ScreenUtils.getScreenWidth(context);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        if (bitmap == null) {
            return src;
        }
        try (FileOutputStream out = new FileOutputStream(dst)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return dst;
        } catch (IOException e) {
            return src;
        } finally {
            bitmap.recycle();
        }
    }
}
