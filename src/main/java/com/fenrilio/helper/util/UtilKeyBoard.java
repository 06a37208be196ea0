/*
 * Hides the soft keyboard of the window that holds the given view.
 */
package com.fenrilio.helper.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class UtilKeyBoard {

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void closeKeybord(View view) {
        // Any view attached to that window will do, because only its window token is passed on.
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
