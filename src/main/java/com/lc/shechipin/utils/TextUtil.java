package com.lc.shechipin.utils;

/**
 * Text checks shared by the screens.
 */
public class TextUtil {

    /**
     * True for null, "" and text made only of whitespace, e.g. " " counts as empty.
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0;
    }
}
