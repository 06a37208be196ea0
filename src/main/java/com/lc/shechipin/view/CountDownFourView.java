/*
 * Builds a row of four red number boxes with unit labels between them and refreshes them from a
 * shared countdown. Both setTimerTag and attaching to a window call update, which cancels any
 * pending tick before reading the remaining milliseconds, so at most one tick waits at a time.
 * Detaching cancels that tick, and reattaching resumes from the timer's current value.
 */
package com.lc.shechipin.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.fenrilio.helper.service.CountDownService;
import com.lc.shechipin.R;

import java.util.Locale;

/**
 * Four boxes showing the days, hours, minutes and seconds left of the CountDownService timer bound
 * with setTimerTag. The view reads CountDownService.getRemainTime(tag) once per second on the main
 * thread and stops at all zeros.
 */
public class CountDownFourView extends LinearLayout {

    /**
     * Day, hour, minute and second boxes, in the order that update fills them from parts.
     */
    private final TextView[] boxes = new TextView[4];
    private String timerTag;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public CountDownFourView(Context context) {
        this(context, null);
    }

    public CountDownFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Text placed after each box: 天 after days, colons after hours and minutes, nothing after
        // seconds, so only three unit views are added.
        String[] units = {"天", ":", ":", ""};
        int red = ContextCompat.getColor(context, R.color.Cr_E72526);
        for (int i = 0; i < boxes.length; i++) {
            TextView box = new TextView(context);
            box.setTextColor(Color.WHITE);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            box.setGravity(Gravity.CENTER);
            box.setMinWidth(SizeUtils.dp2px(20));
            box.setPadding(SizeUtils.dp2px(2), 0, SizeUtils.dp2px(2), 0);
            GradientDrawable background = new GradientDrawable();
            background.setColor(red);
            background.setCornerRadius(SizeUtils.dp2px(2));
            box.setBackground(background);
            box.setText("00");
            addView(box);
            boxes[i] = box;
            if (!units[i].isEmpty()) {
                TextView unit = new TextView(context);
                unit.setTextColor(red);
                unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                unit.setPadding(SizeUtils.dp2px(3), 0, SizeUtils.dp2px(3), 0);
                unit.setText(units[i]);
                addView(unit);
            }
        }
    }

    /**
     * Setting null stops the updates and leaves the last shown numbers in place.
     */
    public void setTimerTag(String timerTag) {
        this.timerTag = timerTag;
        update();
    }

    private void update() {
        removeCallbacks(tick);
        if (timerTag == null) {
            return;
        }
        long remain = CountDownService.getRemainTime(timerTag);
        // Whole seconds rounded up, so all zeros show only once the timer has ended.
        long seconds = (remain + 999) / 1000;
        // Example: 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, shown as 01 天
        // 01:01:01.
        long[] parts = {seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(String.format(Locale.CHINA, "%02d", parts[i]));
        }
        // Without a window nothing is posted; onAttachedToWindow starts the ticks again.
        if (remain > 0 && isAttachedToWindow()) {
            // Next run when the shown second changes.
            long delay = remain % 1000;
            postDelayed(tick, delay == 0 ? 1000 : delay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
