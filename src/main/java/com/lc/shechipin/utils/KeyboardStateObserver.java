/*
 * Decides from each layout pass whether the soft keyboard is showing, by comparing the window
 * height with the bottom of its visible frame, and tells one listener only when that answer
 * changes.
 */
package com.lc.shechipin.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's content for the soft keyboard opening and closing. The keyboard counts as
 * open when it covers more than a quarter of the window.
 */
public class KeyboardStateObserver {

    public interface OnKeyboardHeightVisibilityListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }

    private final View content;
    private boolean keyboardVisible;
    private OnKeyboardHeightVisibilityListener listener;

    /**
     * Each call builds a new observer with its own layout listener on the content view.
     */
    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        // Every global layout pass, including the one when the keyboard opens or closes, runs
        // check.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                check();
            }
        });
    }

    public void setKeyboardHeightVisibilityListener(OnKeyboardHeightVisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener only when the state changes.
     */
    private void check() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        // Example: a window 2000 px high with visible.bottom at 1200 gives a keyboard of 800,
        // above 500, so it counts as shown; a bottom of 1900 gives 100 and counts as hidden.
        int windowHeight = content.getRootView().getHeight();
        int keyboardHeight = windowHeight - visible.bottom;
        boolean nowVisible = keyboardHeight > windowHeight / 4;
        // keyboardVisible starts false, so layout passes with the keyboard closed report nothing.
        if (nowVisible == keyboardVisible) {
            return;
        }
        // The state is kept even with no listener, so a listener set later hears only the changes
        // after that.
        keyboardVisible = nowVisible;
        if (listener == null) {
            return;
        }
        if (nowVisible) {
            listener.onKeyboardShow(keyboardHeight);
        } else {
            listener.onKeyboardHide();
        }
    }
}
