/*
 * Loads pictures into image views through Glide, either plain or with rounded corners, and opens
 * one full screen. The rounded load chains a centre crop with RoundCorners, which paints the
 * cropped bitmap through a shader into a rounded rectangle.
 */
package cn.ixmetra.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import cn.ixmetra.driver.task.ui.activity.ImagesDetailActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Image loading into views, and the full-screen image viewer.
 */
public class ImageUtil {

    public static void showImgCenterCrop(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).centerCrop().into(imageView);
    }

    /**
     * Centre-cropped with rounded corners (4dp).
     */
    public static void showRoundCenterCropImage(ImageView imageView, String url) {
        Context context = imageView.getContext();
        // Transformations run in order, so the corners are rounded on the already cropped bitmap.
        Glide.with(context).load(url).transform(new CenterCrop(context), new RoundCorners(context)).into(imageView);
    }

    /**
     * Opens the image full screen (ImagesDetailActivity), growing from below the status bar.
     */
    public static void showIMAGE(Activity activity, String url) {
        Rect frame = new Rect();
        // The visible frame's top is where the window content starts; it is passed as the y the
        // viewer grows from.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        Intent intent = new Intent(activity, ImagesDetailActivity.class);
        intent.putExtra(ImagesDetailActivity.INTENT_IMAGE_URL_TAG, url);
        // x 0: the image grows from the left edge.
        intent.putExtra(ImagesDetailActivity.INTENT_IMAGE_X_TAG, 0);
        intent.putExtra(ImagesDetailActivity.INTENT_IMAGE_Y_TAG, frame.top);
        activity.startActivity(intent);
        // Turns off the window animation, so only the viewer's own growth is seen.
        activity.overridePendingTransition(0, 0);
    }

    private static class RoundCorners extends BitmapTransformation {
        private final float radius;

        RoundCorners(Context context) {
            super(context);
            radius = 4 * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The result matches the input size rather than outWidth by outHeight; ARGB_8888 keeps
            // the cut corners transparent.
            Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The clamped shader fills the rounded rectangle with the picture, pixel for pixel.
            new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so cached results differ per density: density 3 gives
            // "RoundCorners12.0".
            return "RoundCorners" + radius;
        }
    }
}
