/*
 * Passes each scroll change to the listener after NestedScrollView has handled it, with the new
 * and old offsets in the order the listener declares.
 */
package com.lc.shechipin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that reports every scroll change to a TitleGradientListener, which the pages
 * use to switch their title bar background.
 */
public class MyNestedScrollView extends NestedScrollView {

    private TitleGradientListener titleGradientListener;

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleGradientListener(TitleGradientListener titleGradientListener) {
        this.titleGradientListener = titleGradientListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's own scroll work is done before the listener reacts.
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling works as in a plain NestedScrollView.
        if (titleGradientListener != null) {
            titleGradientListener.onScroll(l, t, oldl, oldt);
        }
    }

    public interface TitleGradientListener {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
