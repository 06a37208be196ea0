package com.lc.shechipin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.blankj.utilcode.util.SizeUtils;
import com.fenrilio.helper.view.AppCheck;

/**
 * Eye toggle next to a password field. Unchecked (the start state) means the password is hidden;
 * each tap flips the state and the caller's OnCheckChangeListener calls
 * passwordField.isPassword(!isCheck). Without an image from the layout it draws an eye itself,
 * crossed out while unchecked.
 */
public class VisibleView extends AppCheck {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF eye = new RectF();

    public VisibleView(Context context) {
        this(context, null);
    }

    public VisibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(SizeUtils.dp2px(2));
        paint.setColor(0xFF8A8A8A);
        int size = SizeUtils.dp2px(24);
        setMinimumWidth(size);
        setMinimumHeight(size);
    }

    @Override
    public void setCheck(boolean check) {
        super.setCheck(check);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() != null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 2f * 0.8f;
        eye.set(cx - r, cy - r * 0.55f, cx + r, cy + r * 0.55f);
        canvas.drawOval(eye, paint);
        canvas.drawCircle(cx, cy, r * 0.25f, paint);
        if (!isCheck()) {
            canvas.drawLine(cx - r, cy + r * 0.7f, cx + r, cy - r * 0.7f, paint);
        }
    }
}
