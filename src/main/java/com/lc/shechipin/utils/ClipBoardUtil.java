/*
 * Thin wrappers over the system ClipboardManager. They read the first clip item as text, clear the
 * clipboard, and copy text with a toast.
 */
package com.lc.shechipin.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 剪切板粘贴工具类
 */

public class ClipBoardUtil {

    /**
     * 粘贴
     */
    public static String paste(Context context) {
        ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        Log.i("i","paste: "+copy);
        if (copy != null) {
            if (copy.hasPrimaryClip()) {
                if (copy.getPrimaryClip().getItemCount() > 0) {
                    CharSequence clipText = copy.getPrimaryClip().getItemAt(0).getText();
                    // A clip item without text yields null here; it becomes an empty string. So
                    // paste returns an empty string for a missing service, no clip, zero items,
                    // null text or empty text alike.
                    String addedTextFromClipboard = clipText == null ? "" : clipText.toString();
                    if (!TextUtils.isEmpty(addedTextFromClipboard)) {
                        return addedTextFromClipboard;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 清空粘贴板内容
     *
     * @param context
     */
    public static void clear(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData clipData = null;
            try {
                clipData = clipboardManager.getPrimaryClip();
                // The current clip is set back before being replaced by an empty plain-text clip.
                // An exception from either call is printed and not rethrown.
                clipboardManager.setPrimaryClip(clipData);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    //复制
    public static void setText(Context mcontext, String str) {
        ClipboardManager clipboardManager = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the older setText API, which replaces the primary clip with plain text.
        clipboardManager.setText(str);
        ToastUtils.showShort("复制成功!");
    }

}
