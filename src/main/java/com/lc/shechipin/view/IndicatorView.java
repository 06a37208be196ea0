/*
 * Measures itself to fit the dots plus padding, and draws them as circles in one row, centred in
 * the space inside the padding. setIndicatorCount asks for a new layout because the width depends
 * on the count, while setCurrentIndicator only redraws.
 */
package com.lc.shechipin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.lc.shechipin.R;

/**
 * Row of page dots under a ViewPager: setIndicatorCount dots, the one at setCurrentIndicator in
 * the main colour, the others grey.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize;
    private final int dotSpace;
    private final int selectedColor;
    private final int normalColor;
    private int count;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSize = SizeUtils.dp2px(6);
        dotSpace = SizeUtils.dp2px(6);
        selectedColor = ContextCompat.getColor(context, R.color.Cr_E72526);
        normalColor = ContextCompat.getColor(context, R.color.rl_bg);
    }

    public void setIndicatorCount(int count) {
        // Negative counts become 0, which gives a width of padding only and draws nothing.
        this.count = Math.max(0, count);
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        // Not range-checked: an index outside 0..count-1 leaves every dot grey.
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 dots with 6 dp size and space take 3*6 + 2*6 = 30 dp, plus padding.
        int width = getPaddingLeft() + getPaddingRight() + (count > 0 ? count * dotSize + (count - 1) * dotSpace : 0);
        int height = getPaddingTop() + getPaddingBottom() + dotSize;
        // resolveSize keeps the wanted size unless the parent gives an exact size or a smaller
        // limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        // The dots are centred in the view.
        int total = count * dotSize + (count - 1) * dotSpace;
        // x starts at the first dot's centre, so each step adds one dot size and one space.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f + dotSize / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : normalColor);
            canvas.drawCircle(x, y, dotSize / 2f, paint);
            x += dotSize + dotSpace;
        }
    }
}
