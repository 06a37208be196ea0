/*
 * Converts sizes made for a fixed design width into pixels for the current screen, either one
 * value at a time through getWidthHeight or for a whole inflated view tree through loadViewGroup.
 * A single lazily created instance computes the ratio once, from the screen's shorter side and the
 * design width, and every conversion multiplies by that ratio.
 */
package com.fenrilio.helper.scale;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.AppInit;

/**
 * 按设计稿宽度（@AppInit width，单位 px）把尺寸换算成当前屏幕的 px
 */
public class ScaleScreenHelperFactory {

    private static ScaleScreenHelperFactory instance;

    /**
     * Ratio of the screen's shorter side to the design width, fixed at the first getInstance call;
     * for example, a 1080 px short side with a 720 design gives 1.5.
     */
    private final float scale;

    private ScaleScreenHelperFactory() {
        AppInit appInit = AppApplication.INSTANCE.getClass().getAnnotation(AppInit.class);
        // Without @AppInit on the application class, the design width falls back to 720.
        int designWidth = appInit != null ? appInit.width() : 720;
        DisplayMetrics metrics = AppApplication.INSTANCE.getResources().getDisplayMetrics();
        // 取短边，横竖屏结果一致
        scale = Math.min(metrics.widthPixels, metrics.heightPixels) / (float) designWidth;
    }

    public static synchronized ScaleScreenHelperFactory getInstance() {
        if (instance == null) {
            instance = new ScaleScreenHelperFactory();
        }
        return instance;
    }

    /**
     * 设计稿 px 换算为屏幕 px（非零值至少为 1）
     */
    public int getWidthHeight(int designPx) {
        if (designPx == 0) {
            return 0;
        }
        int px = Math.round(designPx * scale);
        // Rounding can turn a small nonzero size into 0, so the sign is kept as 1 or -1. For
        // example, a 1 px line at scale 0.4 gives round(0.4) = 0 and becomes 1, so it still shows.
        return px == 0 ? (designPx > 0 ? 1 : -1) : px;
    }

    /**
     * 缩放整个布局：固定宽高、外边距、内边距和字号
     */
    public View loadViewGroup(ViewGroup root) {
        // Sizes are multiplied in place, so calling this again on the same tree scales it a second
        // time.
        scaleView(root);
        return root;
    }

    private void scaleView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // MATCH_PARENT / WRAP_CONTENT 为负数，保持不变
            if (params.width > 0) {
                params.width = getWidthHeight(params.width);
            }
            if (params.height > 0) {
                params.height = getWidthHeight(params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                // Margins are converted even when negative, unlike width and height.
                margin.setMargins(getWidthHeight(margin.leftMargin), getWidthHeight(margin.topMargin),
                        getWidthHeight(margin.rightMargin), getWidthHeight(margin.bottomMargin));
            }
        }
        view.setPadding(getWidthHeight(view.getPaddingLeft()), getWidthHeight(view.getPaddingTop()),
                getWidthHeight(view.getPaddingRight()), getWidthHeight(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize already returns px, so the new size is set in px times scale, whatever
            // unit the layout used.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i));
            }
        }
    }
}
