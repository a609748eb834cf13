package cn.ixmetra.driver.customfeild.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.ixmetra.driver.R;

/**
 * TextView with a clear icon at its right end while it has text. Tapping the icon empties the
 * text and reports it through the ClearCallBack; other taps are ordinary clicks.
 */
public class ClearTextView extends AppCompatTextView {

    private Drawable mClearDrawable;
    private ClearCallBack mClearCallBack;

    public interface ClearCallBack {
        void clearCallBack();
    }

    public ClearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_clear);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    public void setClearCallBack(ClearCallBack clearCallBack) {
        this.mClearCallBack = clearCallBack;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called by the super constructor, before the icon is made.
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
                if (mClearCallBack != null) {
                    mClearCallBack.clearCallBack();
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? mClearDrawable : null, drawables[3]);
    }
}
