/*
 * Sets up process-wide state once at startup and hands it out through static fields that any other
 * code can read. Activity lifecycle callbacks are registered first, so the callbacks can record
 * the resumed activity. Preferences, the WX API handle, a network broadcast receiver, image
 * placeholders, the HTTP timeout and loading-dialog hooks, and the default refresh header and
 * footer factories follow in that order. The static fields stay null until onCreate has run.
 * onTrimMemory ties Glide's memory cache to the system's memory-pressure signals.
 */
package com.lc.shechipin;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lc.shechipin.dialog.LoadingDialog;
import com.lc.shechipin.receiver.NetworkStateReceiver;
import com.lc.shechipin.utils.DynamicTimeFormat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.AppInit;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.Http;

@AppInit(
        name = "SheChiPin",
        width = 720,
        scale = 1,
        log = true,
        crash = false)
public class BaseApplication extends AppApplication {

    /**
     * Application context stored in onCreate and returned by getContext(); it stays null until
     * onCreate runs.
     */
    public static Context mAppContext;
    public static IWXAPI iwxapi;
    private NetworkStateReceiver networkReceiver;
    /**
     * Assigned in onCreate right after super.onCreate(), so getInstance() returns null before that
     * point.
     */
    public static BaseApplication sInstance;
    public static BasePreferences basePreferences;
    /**
     * The dialog the HTTP helper is showing right now, or null. If dialog A is shown and then
     * dialog B, the field holds B; dismiss(A) then closes A but leaves B in place, because the
     * identity check does not match.
     */
    public static LoadingDialog loadingDialog;
    public static String FILE_PATH = "SheChiPinApp/image/";
    /**
     * App id passed to registerApp on the WX API object built in onCreate.
     */
    public static String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Synchronized, but it only reads the field that onCreate sets; it creates nothing.
     */
    public static synchronized BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        MultiDex.install(getApplicationContext());
        super.onCreate();
        // Set before anything else in onCreate reads it, so code that runs later in startup can
        // already call getInstance().
        sInstance = this;
        ButterKnife.setDebug(true);
        mAppContext = getApplicationContext();

        // Registered before any activity resumes, so currentActivity follows the app from its very
        // first screen.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // Steps run in order. An exception at any step is rethrown, so startup stops instead of
        // leaving basePreferences, the network receiver, dialogs and refresh styles unset.
        try {
            basePreferences = new BasePreferences(this);
            // The API object is created without an app id and then bound to WX_APP_ID on the next
            // line; registerApp must come after createWXAPI.
            iwxapi = WXAPIFactory.createWXAPI(this, null);
            iwxapi.registerApp(WX_APP_ID);
            // Registered on the application, so the receiver stays active for the life of the
            // process and gets Wi-Fi state, network state and connectivity change broadcasts.
            networkReceiver = new NetworkStateReceiver();
            //实例化过滤器并设置要过滤的广播
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, intentFilter);
            //初始化使用Glide的默认占位图
            GlideLoader.getInstance().init(R.mipmap.glide_140_100, R.mipmap.glide_140_100);
            //设置网络请求的超时时间
            Http.getInstance().allTimeout(60);
            //设置网络请求的初始化加载对话框
            Http.getInstance().setOnStartEndCreateDialog(new Http.OnStartEndCreateDialog<LoadingDialog>() {
                @Override
                public void show(LoadingDialog d) {
                    // Keeps the shown dialog in the static field until it is dismissed. dismiss
                    // closes the dialog it is handed and clears this field if it holds it.
                    loadingDialog = d;
                    loadingDialog.show();
                }

                @Override
                public void dismiss(LoadingDialog d) {
                    d.dismiss();
                    if (loadingDialog == d) {
                        loadingDialog = null;
                    }
                }

                @Override
                public LoadingDialog create(Context context) throws Exception {
                    return new LoadingDialog(context);
                }
            });
            //实现矢量图标
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            //设置刷新控件的头样式
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
                // Gives every SmartRefreshLayout that sets no header of its own a ClassicsHeader;
                // its time line is formatted by DynamicTimeFormat with the pattern "更新于 %s"
                // ("updated at %s").
                @Override
                public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                    ClassicsHeader header = new ClassicsHeader(context);
                    header.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
                    return header;
                }
            });
            // Footer factory: a plain ClassicsFooter with default settings for each layout.
            SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
                @Override
                public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                    ClassicsFooter classicsFooter = new ClassicsFooter(context);
                    return classicsFooter;
                }
            });
        } catch (Exception e) {
            // Wraps checked exceptions such as the one create() may throw, so onCreate can keep
            // its signature without a throws clause.
            throw new RuntimeException(e);
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android calls this before onCreate, so multidex is ready before any class in a secondary
        // dex is loaded.
        MultiDex.install(base);
    }

    /**
     * The most recently resumed activity. Only onActivityResumed writes it, so it keeps pointing
     * at that activity after it pauses or is destroyed, until another activity resumes.
     */
    private Activity currentActivity;

    /**
     * Only onActivityResumed does any work here; every other callback is empty.
     */
    private ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }
    };

    public static Context getContext() {
        return mAppContext;
    }

    /**
     * Returns true only when there is an active network that reports itself available. With no
     * connection at all, for example in airplane mode, getActiveNetworkInfo() returns null and the
     * result is false.
     */
    public boolean isNetworkAvailable() {
        final NetworkInfo networkInfo = this.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * Returns null when the device has no default network.
     */
    public NetworkInfo getActiveNetworkInfo() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // TRIM_MEMORY_UI_HIDDEN means the app's UI is no longer visible, so the whole Glide memory
        // cache is dropped. trimMemory then still runs for every level, including this one.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onTerminate() {
        // Android only calls onTerminate in emulated processes, so this unregistration does not
        // run on real devices.
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        super.onTerminate();
    }

}
