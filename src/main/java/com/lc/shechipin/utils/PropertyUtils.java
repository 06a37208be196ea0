package com.lc.shechipin.utils;

import android.content.Context;

/**
 * Device properties.
 */
public class PropertyUtils {

    /**
     * Height of the system status (notice) bar in px, 0 when the system does not say.
     */
    public static int getNoticeHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
