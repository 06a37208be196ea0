package com.lc.shechipin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.ContactCustomerActivity;
import com.lc.shechipin.activity.RealNameAuthenticationActivity;
import com.lc.shechipin.activity.RealNameAuthenticationSuccessActivity;

/**
 * Small helpers shared by screens and adapters.
 */
public class Utils {
    /** Taps closer together than this are dropped by notFastClick. */
    private static final long MIN_CLICK_DELAY = 1000;
    private static long lastClickTime;

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * A horizontal LinearLayoutManager, for tab rows.
     */
    public static RecyclerView.LayoutManager horizontalLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    /**
     * True when s has at least one character; null and "" give false.
     */
    public static boolean isNotNullOrEmpty(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * True when at least a second has passed since the last tap that returned true; a quicker
     * repeat returns false and is meant to be ignored.
     */
    public static boolean notFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * "12.50" gives 12.5f; null, "" or text that is not a number gives 0.
     */
    public static float parseFloat(String s) {
        if (TextUtil.isNull(s)) {
            return 0f;
        }
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * "12" gives 12; null, "" or text that is not a whole number gives 0.
     */
    public static int parseInt(String s) {
        if (TextUtil.isNull(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 联系客服: opens the app's contact screen (ContactCustomerActivity, "联系我们").
     */
    public static void toJumpKeFu(Context context) {
        start(context, new Intent(context, ContactCustomerActivity.class));
    }

    /**
     * Shows where the real-name check stands, from status (0 none, 1 under review, 2 passed,
     * 3 refused). 0 opens the verification form; 1, 2 and 3 open the status page, which shows
     * remark as the reason on refusal. Other values do nothing.
     */
    public static void getRealNameStatus2(Context context, int status, String remark) {
        String source;
        switch (status) {
            case 0:
                start(context, new Intent(context, RealNameAuthenticationActivity.class));
                return;
            case 1:
                source = "other";
                break;
            case 2:
                source = "success";
                break;
            case 3:
                source = "fault";
                break;
            default:
                return;
        }
        start(context, new Intent(context, RealNameAuthenticationSuccessActivity.class)
                .putExtra("source", source)
                .putExtra("remark", remark));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
