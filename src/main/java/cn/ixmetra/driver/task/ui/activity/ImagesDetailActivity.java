/*
 * Shows one image full screen. The caller puts an image URL and an original x, y, width and height
 * into the intent extras under the INTENT_IMAGE_* keys. initView reads these extras and then calls
 * initData. initData passes the position and size to the SmoothImageView, shows a loading dialog,
 * loads the URL with Glide, and puts either the loaded drawable or the error drawable into the
 * view. Tapping the image, pressing back, or the view reporting transform mode 2 each finish the
 * activity, and the exit animation is turned off once it is finishing.
 */
package cn.ixmetra.driver.task.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.utils.LoadingDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 用途：图片全屏Activity
 */

public class ImagesDetailActivity extends BaseActivity {
    private static final String TAG = "ImagesDetailActivity";
    /**
     * Callers must use these keys: the URL is read as a String and the other four are read as
     * ints.
     */
    public static final String INTENT_IMAGE_URL_TAG = "INTENT_IMAGE_URL_TAG";
    public static final String INTENT_IMAGE_X_TAG = "INTENT_IMAGE_X_TAG";
    public static final String INTENT_IMAGE_Y_TAG = "INTENT_IMAGE_Y_TAG";
    public static final String INTENT_IMAGE_W_TAG = "INTENT_IMAGE_W_TAG";
    public static final String INTENT_IMAGE_H_TAG = "INTENT_IMAGE_H_TAG";

    @BindView(R.id.images_detail_smooth_image)
    SmoothImageView mSmoothImageView;
    private String mImageUrl;
    private int mLocationX;
    private int mLocationY;
    private int mWidth;
    private int mHeight;

    @Override
    public void initPresenter() {

    }

    /**
     * A missing int key reads as 0 and a missing URL reads as null, so an incomplete intent still
     * gets through here with those defaults.
     */
    protected void getBundleExtras(Bundle extras) {
        mImageUrl = extras.getString(INTENT_IMAGE_URL_TAG);
        mLocationX = extras.getInt(INTENT_IMAGE_X_TAG);
        mLocationY = extras.getInt(INTENT_IMAGE_Y_TAG);
        mWidth = extras.getInt(INTENT_IMAGE_W_TAG);
        mHeight = extras.getInt(INTENT_IMAGE_H_TAG);
    }

    @Override
    public void initView() {
        setToolBarVisible(false);
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, the fields keep their defaults (null URL and zeros), and initData
        // still runs on them.
        if (bundle != null) {
            getBundleExtras(bundle);
        }
        initData();
        mSmoothImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void leftImgClick() {

    }

    protected void initData() {
        // The argument order here is width, height, x, y, not the x, y, width, height order of the
        // extra keys.
        mSmoothImageView.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);
        mSmoothImageView.setOnTransformListener(new SmoothImageView.TransformListener() {
            @Override
            public void onTransformComplete(int mode) {
                // Only mode 2 closes the screen; any other completed transform leaves it open.
                if (mode == 2) {
                    finish();
                }
            }
        });
        mSmoothImageView.setOnPhotoTapListener(null);

        // The dialog is dismissed in onResourceReady, after the loaded drawable has been set on
        // the view, or in onLoadFailed, after the error drawable has.
        LoadingDialog.showDialogForLoading(this);
        Glide.with(this)
                .load(mImageUrl)
                .centerCrop()
                .error(R.drawable.load_error)
                .crossFade()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mSmoothImageView.setImageDrawable(resource);
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        mSmoothImageView.setImageDrawable(errorDrawable);
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The animation is turned off only when the activity is really closing, not when it is
        // just paused behind another screen.
        if (this.isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_images_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
