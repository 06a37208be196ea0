/*
 * On creation it stores itself in INSTANCE and takes the cache root name from an @AppInit on the
 * subclass, or the package name otherwise. It also registers lifecycle callbacks that keep
 * ActivityStack current: activities are added on create and resume and removed on destroy. The
 * initAppRoot overloads create the image and camera cache folders at once, then run the callback
 * on the main thread after the delay. INSTANCE stays null until onCreate runs, and readers such as
 * AppPreferences depend on it being set.
 */
package com.fenrilio.helper.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.fenrilio.helper.activity.ActivityStack;

import java.io.File;

/**
 * 应用基类：保存全局实例，维护 ActivityStack，提供缓存目录
 */
public class AppApplication extends Application {

    public static AppApplication INSTANCE;

    /**
     * The handler is bound to the main looper, so posted callbacks run on the UI thread whatever
     * thread calls initAppRoot.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String appName;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        // getClass() returns the concrete subclass, so the annotation is read from the app's own
        // Application class.
        AppInit appInit = getClass().getAnnotation(AppInit.class);
        appName = appInit != null ? appInit.name() : getPackageName();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                ActivityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // 重新加入即移到栈顶
                ActivityStack.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.remove(activity);
            }
        });
    }

    /**
     * 创建应用缓存目录，延迟 delay 毫秒后在主线程回调（界面已关闭则不回调）
     */
    public void initAppRoot(final Activity activity, final OnAppRootCallBack callBack, long delay) {
        createFolders();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity is checked when the delay ends, not when posting; if it started
                // finishing in the meantime, the callback is dropped.
                if (!activity.isFinishing()) {
                    callBack.onSuccess();
                }
            }
        }, delay);
    }

    public void initAppRoot(final Fragment fragment, final OnAppRootCallBack callBack, long delay) {
        createFolders();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fragments follow the same rule: the callback runs only if the fragment is still
                // added when the delay ends.
                if (fragment.isAdded()) {
                    callBack.onSuccess();
                }
            }
        }, delay);
    }

    /**
     * Called for the side effect of creating the folders; the returned paths are not used.
     */
    private void createFolders() {
        getImageCacheFodler();
        getCameraCropCacheFodler();
    }

    /**
     * 图片缓存目录（绝对路径，以 / 结尾）
     */
    public String getImageCacheFodler() {
        return folder("image");
    }

    /**
     * 相机拍照、裁剪缓存目录（绝对路径，以 / 结尾）
     */
    public String getCameraCropCacheFodler() {
        return folder("camera");
    }

    private String folder(String child) {
        // External cache is preferred, with the internal cache dir as the fallback when none is
        // available.
        File cache = getExternalCacheDir();
        if (cache == null) {
            cache = getCacheDir();
        }
        File dir = new File(new File(cache, appName), child);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // With appName "demo" the result looks like <cache>/demo/image/ with a trailing separator,
        // so callers can append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 关闭除指定界面外的所有界面
     */
    public void retainActivity(Class<?>... classes) {
        ActivityStack.retainActivity(classes);
    }

    public interface OnAppRootCallBack {
        void onSuccess();
    }
}
