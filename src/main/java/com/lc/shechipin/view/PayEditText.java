/*
 * Builds a row of six equal-width text boxes inside a thin grey frame and keeps the typed digits
 * in a StringBuilder. add, remove and removeAll change only that buffer and then call show, which
 * redraws every box from the buffer's length, so the boxes never hold the digits themselves. The
 * listener fires from add when the buffer reaches exactly LENGTH characters.
 */
package com.lc.shechipin.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.lc.shechipin.R;

/**
 * Six boxes of a payment password typed on a Keyboard: add appends a digit, remove deletes the
 * last one, removeAll clears them. Each filled box shows a dot; the sixth digit reports the whole
 * password to the OnInputFinishedListener.
 */
public class PayEditText extends LinearLayout {

    /**
     * Sets both how many boxes are built and the buffer limit, so changing it changes both the row
     * and when the listener fires.
     */
    private static final int LENGTH = 6;

    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * Holds the digits in typing order; only their count reaches the screen, as dots.
     */
    private final StringBuilder password = new StringBuilder();
    private OnInputFinishedListener onInputFinishedListener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Half a dp for the frame and divider lines, but at least one pixel: where 1 dp is 1 px,
        // integer division gives 0 and the max restores 1.
        int line = Math.max(1, SizeUtils.dp2px(1) / 2);
        int grey = ContextCompat.getColor(context, R.color.Cr_ACA6A6);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setStroke(line, grey);
        setBackground(frame);
        // Padding equal to the stroke keeps the boxes from drawing over the frame's border.
        setPadding(line, line, line, line);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(grey);
        // A horizontal row uses only the divider's width, so the line thickness is set and the
        // height is left at 0.
        divider.setSize(line, 0);
        setDividerDrawable(divider);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            // Width 0 with weight 1 splits the row evenly among the boxes, with a fixed height of
            // 48 dp.
            addView(box, new LayoutParams(0, SizeUtils.dp2px(48), 1));
            boxes[i] = box;
        }
    }

    public void add(String value) {
        // Null input and a full buffer are ignored, so keys pressed after the sixth digit change
        // nothing.
        if (value == null || password.length() >= LENGTH) {
            return;
        }
        password.append(value);
        show();
        // True only on the add that brings the length to exactly LENGTH.
        if (password.length() == LENGTH && onInputFinishedListener != null) {
            onInputFinishedListener.onInputFinished(password.toString());
        }
    }

    public void remove() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            show();
        }
    }

    public void removeAll() {
        password.setLength(0);
        show();
    }

    private void show() {
        for (int i = 0; i < LENGTH; i++) {
            // Box i shows a dot while i is below the typed count; with three digits, boxes 0 to 2
            // show dots and 3 to 5 are blank.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    public void setOnInputFinishedListener(OnInputFinishedListener onInputFinishedListener) {
        this.onInputFinishedListener = onInputFinishedListener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
