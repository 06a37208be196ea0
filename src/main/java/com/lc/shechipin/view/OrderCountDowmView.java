package com.lc.shechipin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenrilio.helper.service.CountDownService;

import java.util.Locale;

/**
 * Shows the time left to pay an order. setTimerTag binds it to the CountDownService timer with
 * that tag; the view reads CountDownService.getRemainTime(tag) once per second on the main thread
 * and stops at 00:00.
 */
public class OrderCountDowmView extends AppCompatTextView {

    private String timerTag;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public OrderCountDowmView(Context context) {
        this(context, null);
    }

    public OrderCountDowmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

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
        // Whole seconds rounded up, so 00:00 shows only once the timer has ended.
        long seconds = (remain + 999) / 1000;
        long hours = seconds / 3600;
        String time = hours > 0
                ? String.format(Locale.CHINA, "%02d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60)
                : String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
        setText("剩余支付时间 " + time);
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
