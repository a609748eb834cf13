/*
 * Collects finger strokes into one Path and draws it on every redraw. onTouchEvent starts a
 * subpath on down, extends it on move, and ends it on up, telling the listener. clear resets the
 * path. getSignatureBitmap renders the same path with the same paint onto white.
 */
package cn.ixmetra.driver.task.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pad the customer signs on with a finger. Each finished stroke reports onSigned, clear() wipes
 * the pad and reports onClear.
 */
public class SignatureView extends View {

    /**
     * Every stroke so far, kept as subpaths of one path.
     */
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSignedListener mListener;

    public interface OnSignedListener {
        void onSigned();

        void onClear();
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // 4dp: density 3 gives a 12px line.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                // moveTo starts a new subpath, so this stroke is not joined to the last one.
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the batched points between events, so fast strokes stay smooth instead of
                // becoming straight chords.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    mPath.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                mPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // The lift point closes the stroke; the listener hears of it once per stroke.
                mPath.lineTo(x, y);
                if (mListener != null) {
                    mListener.onSigned();
                }
                break;
            default:
                // Other actions, such as cancel, are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        // Consuming the down is what lets the move and up events reach this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Wipes every stroke.
     */
    public void clear() {
        mPath.reset();
        invalidate();
        if (mListener != null) {
            mListener.onClear();
        }
    }

    /**
     * The strokes on a white background, the size of the pad.
     */
    public Bitmap getSignatureBitmap() {
        // Needs a laid-out view: Bitmap.createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        return bitmap;
    }
}
