/*
 * Dialog base using ProjectDialogTheme with cancel on outside touch. Unlike BaseDialog, it sets no
 * window animation and does not clear the decor padding. onCreate sets the window to the display
 * width with wrapped height.
 */
package com.lc.shechipin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.lc.shechipin.R;

public class BaseDialog2 extends Dialog {

    public BaseDialog2(Context context) {
        super(context, R.style.ProjectDialogTheme);
        setCanceledOnTouchOutside(true);
    }

    /**
     * This theme overload lets a subclass pick its own style while keeping outside-touch
     * cancellation.
     */
    public BaseDialog2(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = (window.getWindowManager().getDefaultDisplay().getWidth());//宽全屏
        window.setAttributes(lp);
        ButterKnife.bind(window, this);
    }

}
