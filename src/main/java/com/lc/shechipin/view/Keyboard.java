/*
 * Rebuilds the pad from scratch on each setKeyboardKeys call, placing keys in order three to a
 * row, each row a horizontal LinearLayout of equal-weight keys. Thin gaps between rows and keys
 * let the pad's background show through as lines. The listener is read at tap time, so it may be
 * set before or after the keys.
 */
package com.lc.shechipin.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.lc.shechipin.R;

/**
 * Number pad built from setKeyboardKeys, three keys per row. A tap reports the key's position and
 * text to the OnClickKeyboardListener; an empty key is disabled and shown in the pad colour.
 */
public class Keyboard extends LinearLayout {

    private static final int COLUMNS = 3;

    private OnClickKeyboardListener onClickKeyboardListener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.rl_bg));
    }

    public void setKeyboardKeys(String[] keys) {
        removeAllViews();
        // Line width is half a dp but at least one pixel: where one dp is 1 px, 1/2 gives 0 and
        // max lifts it to 1.
        int line = Math.max(1, SizeUtils.dp2px(1) / 2);
        int keyHeight = SizeUtils.dp2px(50);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at indexes 0, 3, 6 and so on; row is not null below, because index
            // 0 always opens one.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
                rowParams.topMargin = line;
                addView(row, rowParams);
            }
            // Copied into finals so that each click listener reports its own index and text.
            final int position = i;
            final String value = keys[i];
            TextView key = new TextView(getContext());
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            key.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            key.setText(value);
            // No white background is set here, so the cell keeps the layout's colour, and no
            // listener is attached.
            if (value == null || value.isEmpty()) {
                key.setEnabled(false);
            } else {
                key.setBackgroundColor(Color.WHITE);
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickKeyboardListener != null) {
                            onClickKeyboardListener.onKeyClick(position, value);
                        }
                    }
                });
            }
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // Only the second and third key of a row get a left gap. A last row with fewer keys
            // splits its whole width among them by weight.
            if (i % COLUMNS != 0) {
                keyParams.leftMargin = line;
            }
            row.addView(key, keyParams);
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener onClickKeyboardListener) {
        this.onClickKeyboardListener = onClickKeyboardListener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
