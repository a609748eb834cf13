package cn.ixmetra.driver.customfeild.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Shrinks the text size one pixel at a time, in onDraw, until the text fits the view width minus
 * horizontal padding, or down to 1 px.
 */
public class CustomTextView extends android.support.v7.widget.AppCompatTextView {
    private float cTextSize ;
    private Paint testPaint ;
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void refitText(String text, int textWidth) {
        if (textWidth > 0) {
            testPaint = new Paint();
            testPaint.set(this.getPaint());
            int availableWidth = textWidth
                    - this.getPaddingLeft() - this.getPaddingRight();
            float[] widths = new float[text.length()];
            Rect rect = new Rect();
            testPaint.getTextBounds(text,0,text.length(),rect);
            int width = rect.width();
            cTextSize = this.getTextSize() ;

            // The first width comes from the glyph bounds; after each step it is the advance width
            // of the whole text. Empty text gives width 0 and skips the loop.
            while(width > availableWidth && cTextSize > 1){
                cTextSize-=1;
                testPaint.setTextSize(cTextSize);
                width = (int) testPaint.measureText(text);

            }
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, cTextSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        refitText(getText().toString(), getWidth());
    }
}
