/*
 * Shared Glide wrapper that holds default placeholder and error images. Every load goes through
 * with(), which skips the request for a null context or a destroyed activity.
 */
package com.fenrilio.helper.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide 图片加载封装
 */
public class GlideLoader {

    /**
     * Created lazily on the first getInstance; synchronized so concurrent first calls share one
     * instance.
     */
    private static GlideLoader instance;

    // 默认占位图、错误图，0 表示不设置
    private int placeholder;
    private int error;

    public static synchronized GlideLoader getInstance() {
        if (instance == null) {
            instance = new GlideLoader();
        }
        return instance;
    }

    /**
     * 设置默认的占位图和加载失败图
     */
    public void init(int placeholder, int error) {
        // Only the three-argument load reads these defaults.
        this.placeholder = placeholder;
        this.error = error;
    }

    public void load(Context context, String url, ImageView imageView) {
        // Uses the images set by init, both 0 until init is called.
        load(context, url, imageView, placeholder, error);
    }

    /**
     * @param resId 同时作为占位图和加载失败图
     */
    public void load(Context context, String url, ImageView imageView, int resId) {
        // For example, load(ctx, url, view, R.drawable.x) shows x while loading and again if
        // loading fails.
        load(context, url, imageView, resId, resId);
    }

    public void load(Context context, String url, ImageView imageView, int placeholder, int error) {
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        // The placeholder shows while loading, and the error image replaces it on failure.
        manager.load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * 加载本地 gif 资源
     */
    public void loadImgGifId(Context context, int resId, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager == null) {
            return;
        }
        // asGif makes Glide decode the resource as an animated GIF.
        manager.asGif().load(resId).into(imageView);
    }

    // 界面已销毁或未附加（context 为 null）时不再加载，Glide 对已销毁的界面会抛异常
    private RequestManager with(Context context) {
        if (context == null) {
            return null;
        }
        // Only an Activity context is checked for destruction; other contexts go straight to
        // Glide.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return null;
        }
        return Glide.with(context);
    }
}
