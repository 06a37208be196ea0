/*
 * Saves an image from an address into the gallery off the main thread and reports the outcome in a
 * toast on the main thread.
 */
package com.lc.shechipin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.Glide;

/**
 * Saves a network image (e.g. the store's QR code) to the phone's gallery.
 */
public class DonwloadSaveImg {

    /**
     * Downloads url off the main thread, puts it in the gallery and toasts "图片已保存到相册" or
     * "图片保存失败".
     */
    public static void donwloadImg(Context context, final String url) {
        // The application context is kept so the worker thread does not hold on to the caller's
        // activity.
        final Context app = context.getApplicationContext();
        // A missing address fails at once on the caller's thread, without starting a thread.
        if (TextUtil.isNull(url)) {
            Toast.makeText(app, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    // submit().get() blocks until Glide has loaded the bitmap, which is why this
                    // runs on its own thread.
                    Bitmap bitmap = Glide.with(app).asBitmap().load(url).submit().get();
                    String name = "shechipin_" + System.currentTimeMillis();
                    // insertImage returns null when the gallery write fails, which leaves saved
                    // false.
                    saved = MediaStore.Images.Media.insertImage(app.getContentResolver(), bitmap, name, name) != null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String msg = saved ? "图片已保存到相册" : "图片保存失败";
                // The toast is posted to the main looper because the worker thread has no looper
                // of its own.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
