package com.lc.shechipin.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Draws a laid-out view into a bitmap (the share poster).
 */
public class SaveViewToBitmapTool {

    private static SaveViewToBitmapTool instance;

    private SaveViewToBitmapTool() {
    }

    public static synchronized SaveViewToBitmapTool getInstans() {
        if (instance == null) {
            instance = new SaveViewToBitmapTool();
        }
        return instance;
    }

    /**
     * The view as drawn on screen, on a white background. A size of 0 (view not laid out yet)
     * gives a blank 1 x 1 bitmap.
     */
    public Bitmap getViewBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (width > 0 && height > 0) {
            view.draw(canvas);
        }
        return bitmap;
    }
}
