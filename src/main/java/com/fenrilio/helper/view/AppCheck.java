/*
 * An image view that flips a checked flag on every click and mirrors it into the selected state,
 * so a state_selected drawable can display it. An optional listener is then told the new state.
 */
package com.fenrilio.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 点击切换选中状态的图片控件；选中状态同步到 selected，可用 state_selected 选择器显示
 */
public class AppCheck extends AppCompatImageView {

    private boolean check;
    private OnCheckChangeListener onCheckChangeListener;

    public AppCheck(Context context) {
        this(context, null);
    }

    public AppCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The listener receives the state after the flip; super.performClick then runs any
        // OnClickListener.
        setCheck(!check);
        if (onCheckChangeListener != null) {
            onCheckChangeListener.onCheckChange(this, check);
        }
        return super.performClick();
    }

    /**
     * Changing the state from code does not notify the listener.
     */
    public void setCheck(boolean check) {
        this.check = check;
        setSelected(check);
    }

    public boolean isCheck() {
        return check;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public interface OnCheckChangeListener {
        void onCheckChange(View view, boolean isCheck);
    }
}
