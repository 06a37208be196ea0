/*
 * Dialog base that applies the Dialog theme, the AnimBottom window animation and cancel on outside
 * touch. Subclasses call setContentView in their constructors. onCreate then stretches the window
 * to the display width with wrap-content height.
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

/**
 * 名称:Dialog基类
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.Dialog);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);
    }

    /**
     * This theme overload skips the AnimBottom animation and keeps only outside-touch
     * cancellation.
     */
    public BaseDialog(Context context, int theme) {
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

        // Decor padding is zeroed so the content can span the full display width set below.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0f;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = (window.getWindowManager().getDefaultDisplay().getWidth());//宽全屏
        window.setAttributes(lp);
        ButterKnife.bind(window, this);
    }

}
