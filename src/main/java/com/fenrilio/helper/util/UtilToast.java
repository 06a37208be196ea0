/*
 * Shows a short toast through the application Context, so callers need no Activity.
 */
package com.fenrilio.helper.util;

import android.widget.Toast;

import com.fenrilio.helper.app.AppApplication;

/**
 * 以应用 Context 显示短提示
 */
public class UtilToast {

    public static void show(String message) {
        Toast.makeText(AppApplication.INSTANCE, message, Toast.LENGTH_SHORT).show();
    }
}
