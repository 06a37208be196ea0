/*
 * Logs error and info lines under one tag; String.valueOf lets a null message log as "null".
 */
package com.lc.shechipin.utils;

import android.util.Log;

/**
 * One-argument logging under a fixed tag.
 */
public class UtilsLog {
    private static final String TAG = "SheChiPin";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
