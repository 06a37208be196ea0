/*
 * Sets view sizes and text sizes from design values. setViewWidth and setViewHeight halve the
 * input and treat the result as dp. So 200 becomes 100dp, which at density 3 is 300 pixels.
 */
package com.lc.shechipin.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ConverUtils {

    /**
     * 设置view的宽高
     *
     * @param mContext
     */

    public static void setViewWidth(Context mContext, View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width / 2.0f, mContext.getResources().getDisplayMetrics());
        view.setLayoutParams(lp);
    }

    public static void setViewHeight(Context mContext, View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height / 2.0f, mContext.getResources().getDisplayMetrics());
        view.setLayoutParams(lp);
    }

    /**
     * height is applied as raw pixels with no conversion.
     */
    public static void setStatusBarHeight(View view, int height) {
        ViewGroup.LayoutParams fl = view.getLayoutParams();
        fl.height = height;
        view.setLayoutParams(fl);
    }


    public static void setTextSizePX(Context context, TextView textView, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().density;
        // Multiplies by density and rounds, then passes the result to setTextSize, which reads it
        // as sp; for example, 10 at density 2 gives 20.
        textView.setTextSize((int) (pxValue * fontScale + 0.5f));
    }

    public static void setTextSizeDP(Context context, TextView textView, float pxValue) {
        // Halves and truncates toward zero, so 25 becomes 12 sp.
        textView.setTextSize((int) (pxValue / 2.0f));
    }
}
