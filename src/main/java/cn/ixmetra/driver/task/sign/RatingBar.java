/*
 * Builds five star images in a horizontal row. Clicking a star lights the stars up to it, makes it
 * pop, and tells the listener its 1-based number. setStar draws all the stars from a count and can
 * also be called from outside to show a rating.
 */
package cn.ixmetra.driver.task.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ixmetra.driver.R;

/**
 * A row of five stars; tapping the n-th star lights the first n and reports n.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private OnRatingListener mListener;

    public interface OnRatingListener {
        void onRating(Object sender, int count);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 4dp in pixels: density 2 gives 8px.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Captured per star, so each click reports 1 to 5.
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setPadding(padding, padding, padding, padding);
            star.setContentDescription(count + "星");
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(count, true);
                    if (mListener != null) {
                        mListener.onRating(RatingBar.this, count);
                    }
                }
            });
            addView(star);
        }
        // Starts with every star off and no animation.
        setStar(0, false);
    }

    public void setOnRatingListener(OnRatingListener listener) {
        this.mListener = listener;
    }

    /**
     * Lights the first count stars; with animate the last lit star pops.
     */
    public void setStar(int count, boolean animate) {
        // Count 3 lights children 0 to 2 and pops child 2; count 0 lights none and pops none.
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            star.setImageResource(i < count ? R.drawable.star_on : R.drawable.star_off);
            if (animate && i == count - 1) {
                // Grows from half size about the star's centre.
                Animation pop = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                pop.setDuration(200);
                star.startAnimation(pop);
            }
        }
    }
}
