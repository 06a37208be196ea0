/*
 * Static helpers that recolor views: text color on a TextView, fill and stroke on a view's
 * background, and color filters on an ImageView. Overloads taking an int look it up as a color
 * resource through the view's own Resources. Those taking a String parse it with Color.parseColor,
 * which throws IllegalArgumentException on an unknown format. The background helpers cast the
 * background to GradientDrawable, so the view must carry a shape drawable, or the call throws
 * ClassCastException, or NullPointerException when there is no background.
 */
package com.lc.shechipin.utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.shechipin.R;

// textView 颜色
// view 背景色
// imageView 填充色

/**
 * 换色的工具类
 */

public class ChangeUtils {


    public static void setTextColor(TextView view, int id) {
        view.setTextColor(view.getResources().getColor(id));
    }

    public static void setTextColor(TextView view, String id) {
        view.setTextColor(Color.parseColor(id));
    }


    public static void setViewColor(View view, int id) {
        //view背景实体填充
        ((GradientDrawable) view.getBackground()).setColor(view.getResources().getColor(id));
    }

    public static void setViewColor(View view, String id) {
        //view背景实体填充
        ((GradientDrawable) view.getBackground()).setColor(Color.parseColor(id));
    }

    /**
     * Unlike the other overloads, color here is an already resolved ARGB value, not a resource id,
     * and width is in pixels.
     */
    public static void setStrokeColor(View view, int width,int color) {
        //view背景描边
        ((GradientDrawable) view.getBackground()).setStroke(width, color);
    }



    public static void setImageColor(ImageView img, int id) {
        img.setColorFilter(img.getResources().getColor(id));
    }
    public static void setImageColor(ImageView img, String id) {
        img.setColorFilter(Color.parseColor(id));
    }

    public static void setImageColor(ImageView img, String id,PorterDuff.Mode mode) {
        img.setColorFilter(new PorterDuffColorFilter(Color.parseColor(id),mode));
    }

    /**
     * id goes straight to setColorFilter, so it must be a color value, not a resource id, in
     * contrast to setImageColorGrayNew.
     */
    public static void setImageColorGray(ImageView img, int id) {
        img.setColorFilter(id);
    }

    public static void setImageColorDefeault(ImageView img, String id) {
        img.setColorFilter(Color.parseColor(id));
    }

    public static void setViewBackground( View view){
        view.setBackgroundColor(view.getResources().getColor(R.color.main_color));
    }

    public static void setImageColorGrayNew(ImageView img, int id) {
        img.setColorFilter(img.getResources().getColor(id));
    }
    public static void setstrokeAndBackground(View view, int id,int strokeColor) {
        ((GradientDrawable) view.getBackground()).setStroke(strokeColor, view.getResources().getColor(id));
        view.setBackgroundColor(view.getResources().getColor(id));
    }
    /**
     * Passing null removes any filter set by the methods above.
     */
    public static void setImageColorNull(ImageView img) {
        img.setColorFilter(null);
    }
}
