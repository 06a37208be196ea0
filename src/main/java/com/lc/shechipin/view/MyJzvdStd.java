package com.lc.shechipin.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Video player of the goods banners and the media preview. Callers use the JzvdStd API as is:
 * setUp(url, title, screen), posterImageView and the static TOOL_BAR_EXIST.
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
