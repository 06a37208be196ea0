/*
 * A text button that, once startCountDown is called, disables itself for 60 seconds while showing
 * the seconds left. It then restores its original text and becomes clickable again.
 */
package com.fenrilio.helper.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码按钮：发送成功后调用 startCountDown，60 秒内不可点击并显示剩余秒数
 */
public class AppGetVerification extends AppCompatTextView {

    private static final long TOTAL = 60 * 1000;

    private CountDownTimer timer;
    private CharSequence normalText;

    public AppGetVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // The original text is saved only on the first start, so restarting mid-countdown does not
        // save the countdown text as the normal text.
        if (timer != null) {
            timer.cancel();
        } else {
            normalText = getText();
        }
        setEnabled(false);
        timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are rounded up: 59,990 ms left shows 60, and 1,200 ms shows 2.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(normalText);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window mid-countdown resets the button at once, because the timer is
        // cancelled and no onFinish follows.
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
            setEnabled(true);
        }
    }
}
