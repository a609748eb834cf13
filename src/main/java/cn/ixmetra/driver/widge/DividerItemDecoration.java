/*
 * Draws separators between RecyclerView rows or columns. getItemOffsets reserves mDividerHeight
 * beside each item, and onDraw paints into that gap with the theme or resource drawable, with a
 * solid Paint, or with both when both are set. Orientation 1 puts vertical lines to the right of
 * items, and 0 puts horizontal lines below them.
 */
package cn.ixmetra.driver.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    //属性数组
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    //分割线drawable
    private Drawable mDivider;
    private Paint mPaint;
    /**
     * Thickness in pixels for both the reserved offset and the painted line; it stays 2 unless a
     * later constructor replaces it.
     */
    private int mDividerHeight = 2;
    private int mOrientation;
    private boolean isShowLastLine;

    /**
     * 创建Linear分割线
     *
     * @param context     context
     * @param orientation orientation，只能为0或1
     */
    public DividerItemDecoration(Context context, int orientation) {
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        // Reads the theme's listDivider drawable; every other constructor starts here, so the
        // theme drawable is kept unless the resource constructor replaces it.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // The line thickness follows the drawable's own height.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        // mDivider from the theme stays set, so drawHorizontal and drawVertical draw that drawable
        // and then fill the same rectangle with mPaint on top.
        this(context, orientation);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor, boolean isShowLastLine) {
        this(context, orientation, dividerHeight, dividerColor);
        // 展示最后一条分割线
        this.isShowLastLine = isShowLastLine;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves mDividerHeight to the right of every item for orientation 1, below it
        // otherwise, the last item included.
        if (mOrientation == 1) {
            outRect.set(0, 0, mDividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // 1：在条目右侧画竖线，否则在条目下方画横线
        if (mOrientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    //画分割线
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            // Skips the last adapter item, not the last visible row.
            if (!isShowLastLine && parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts at the child's bottom margin edge; for a child ending at y 120 with
            // no margin and thickness 1, it fills y 120 to 121 across the parent's padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }

        }
    }

    //画分割线
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Vertical lines span the parent's padded height and, unlike in drawHorizontal, are drawn
        // after every child, including the last.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For a child whose right edge is 300, with margin 4 and thickness 2, the line fills x
            // 304 to 306.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }

        }


    }


}
