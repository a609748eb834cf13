package cn.ixmetra.driver.task.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Full-screen image that, once its picture is set, grows to full size from the rectangle the
 * picture had on the screen before (setOriginalInfo).
 */
public class SmoothImageView extends AppCompatImageView {

    private int mOriginalWidth, mOriginalHeight, mOriginalLocationX, mOriginalLocationY;
    /** 0 draws the picture in its original rectangle, 1 at full size. */
    private float mProgress = 1f;
    private boolean mTransformed;
    private TransformListener mTransformListener;
    private OnPhotoTapListener mPhotoTapListener;

    public interface TransformListener {
        /**
         * mode 1: the picture has grown to full size.
         */
        void onTransformComplete(int mode);
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        mOriginalWidth = width;
        mOriginalHeight = height;
        mOriginalLocationX = locationX;
        mOriginalLocationY = locationY;
    }

    public void setOnTransformListener(TransformListener listener) {
        mTransformListener = listener;
    }

    /**
     * A tap goes to this listener when one is set, otherwise to the click listener.
     */
    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    @Override
    public boolean performClick() {
        if (mPhotoTapListener != null) {
            mPhotoTapListener.onPhotoTap(this);
            return true;
        }
        return super.performClick();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null && !mTransformed) {
            mTransformed = true;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mTransformListener != null) {
                        mTransformListener.onTransformComplete(1);
                    }
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mProgress < 1f && getWidth() > 0 && getHeight() > 0) {
            canvas.save();
            canvas.translate(mOriginalLocationX * (1 - mProgress), mOriginalLocationY * (1 - mProgress));
            canvas.scale(scale(mOriginalWidth, getWidth()), scale(mOriginalHeight, getHeight()));
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    /** The share of the full size at the current progress, from original/full to 1. */
    private float scale(int original, int full) {
        float start = (float) original / full;
        return start + (1 - start) * mProgress;
    }
}
