package com.lc.shechipin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lc.shechipin.R;

/**
 * Selection mark in list rows. It only shows the state the adapter sets with setCheck; taps are
 * handled by the row, so the view itself is not clickable.
 */
public class CheckView extends AppCompatImageView {

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCheck(false);
    }

    public void setCheck(boolean check) {
        setImageResource(check ? R.drawable.ic_select_c : R.drawable.ic_select_n);
    }
}
