/*
 * Progress bar that draws a text label next to the filled end. From 1 to 94 the label is drawn in
 * red just right of the end, from 95 up it is drawn in white to the left of the end, and at 0
 * nothing is drawn. The label comes from setTextString. Only the (Context, AttributeSet)
 * constructor creates the paints that onDraw uses.
 */
package com.lc.shechipin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lc.shechipin.R;

import java.math.BigDecimal;

public class ProgressBarTextFollowing extends ProgressBar {
    private Paint mTextPaint;
    private Paint mTextPaint2;
    private String text;
    private static final String TAG = "TextFollowingProgressBar";

    public ProgressBarTextFollowing(Context context) {
        super(context);
    }

    public ProgressBarTextFollowing(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        // Text size is 24 raw pixels and is not scaled for screen density.
        mTextPaint.setTextSize(24);
        mTextPaint.setAntiAlias(true);

        mTextPaint2 = new Paint();
        mTextPaint2.setColor(context.getResources().getColor(R.color.text_red));
        mTextPaint2.setTextSize(24);
        mTextPaint2.setAntiAlias(true);
    }

    public ProgressBarTextFollowing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
    public ProgressBarTextFollowing(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();

        mTextPaint.getTextBounds(text, 0, text.length(), rect);
        // This call overwrites rect from the previous line, so the bounds come from mTextPaint2.
        // Both paints share one size, so the result is the same.
        mTextPaint2.getTextBounds(text, 0, text.length(), rect);

        // Treats progress as a percentage of the width regardless of getMax(). With a width of
        // 500, v is 5, and progress 40 gives s = "200".
        double v = getWidth() / 100.0;
        // rect.centerY() is negative for text above the baseline, so subtracting it moves the
        // baseline down and centres the text vertically.
        int y = (getHeight() / 2) - rect.centerY();
        String s = new BigDecimal(v * (getProgress())).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        // Worked example with a width of 500: progress 40 draws at x = 210. Progress 97 gives s =
        // 485, and with a rect.centerX() of 20 the label starts at 425, to the left of the end.
        if (getProgress()>0&&getProgress()<95) {
            int xxx = Integer.valueOf(s) + 10;
            canvas.drawText(text, xxx, y, mTextPaint2);//绘制字体
        }else if (getProgress()>=95){
            // 接近末端时把文字移到进度左侧
            int xx = Integer.valueOf(s) - rect.centerX() * 3;
            canvas.drawText(text, xx, y, mTextPaint);
        }
    }

    private void setText(int progress){
        StringBuilder sb = new StringBuilder();
        sb.append(progress);
        sb.append("%");
        text = sb.toString();
    }

    /**
     * Must be called with a non-null string before the first draw, because onDraw reads
     * text.length().
     */
    public void setTextString(String s){
        text = s;
    }
}
