/*
 * Runs named countdowns on the main thread. countDown stores each tag's end time and posts a
 * finisher; when the time is up, the finisher clears the tag and calls the tag's callback with
 * false. End times live in a static map, so getRemainTime works without holding the service, while
 * finishers and callbacks live on the instance. StartService starts the service and then binds it
 * only to hand the instance to the caller, unbinding right after, so the service keeps running on
 * its start alone.
 */
package com.fenrilio.helper.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.fenrilio.helper.app.AppApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 倒计时服务：按 tag 计时，到时回调 OnTimerStateCallBack.onTimerState(false)
 */
public class CountDownService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy; StartService uses it to skip binding when the
     * service is already running.
     */
    private static CountDownService instance;
    // tag -> 结束时刻（elapsedRealtime 毫秒）
    private static final Map<Object, Long> END_TIMES = new HashMap<>();

    /**
     * Finishers run on the main looper, so timer callbacks arrive on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Object, Runnable> finishers = new HashMap<>();
    /**
     * Callbacks stay registered after a countdown ends and fire again when the same tag is
     * restarted.
     */
    private final Map<Object, OnTimerStateCallBack> callBacks = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        // Pending finishers are dropped without calling any callback, and once end times are
        // cleared, getRemainTime returns 0 for every tag.
        handler.removeCallbacksAndMessages(null);
        END_TIMES.clear();
        instance = null;
        super.onDestroy();
    }

    /**
     * 开始（或重新开始）tag 的倒计时
     *
     * @param millis 剩余毫秒数，不大于 0 时只取消原有计时
     */
    public void countDown(final Object tag, long millis) {
        // A running countdown for the same tag is cancelled first, so calling countDown(tag,
        // 60000) twice restarts from 60 s instead of finishing twice.
        Runnable old = finishers.remove(tag);
        if (old != null) {
            handler.removeCallbacks(old);
        }
        if (millis <= 0) {
            END_TIMES.remove(tag);
            // Cancelling this way does not notify the callback.
            return;
        }
        END_TIMES.put(tag, SystemClock.elapsedRealtime() + millis);
        Runnable finisher = new Runnable() {
            @Override
            public void run() {
                finishers.remove(tag);
                END_TIMES.remove(tag);
                OnTimerStateCallBack callBack = callBacks.get(tag);
                if (callBack != null) {
                    callBack.onTimerState(false);
                }
            }
        };
        finishers.put(tag, finisher);
        handler.postDelayed(finisher, millis);
    }

    /**
     * 设置 tag 的计时状态回调（每个 tag 只保留最后一个，传 null 时移除该 tag 的回调）
     */
    public void addDownTimerStateCallBack(Object tag, OnTimerStateCallBack callBack) {
        if (callBack == null) {
            callBacks.remove(tag);
            return;
        }
        callBacks.put(tag, callBack);
    }

    /**
     * tag 剩余的毫秒数，未在计时返回 0（供显示倒计时的控件读取）
     */
    public static long getRemainTime(Object tag) {
        Long end = END_TIMES.get(tag);
        if (end == null) {
            return 0;
        }
        // For example, if end is now + 5000, then 2000 ms later this returns 3000. Between the end
        // time and the finisher running, max keeps the result at 0 instead of negative.
        return Math.max(0, end - SystemClock.elapsedRealtime());
    }

    private class LocalBinder extends Binder {
        CountDownService getService() {
            return CountDownService.this;
        }
    }

    /**
     * 启动服务并把服务实例交给回调（服务已在运行时直接回调）
     */
    public static class StartService implements ServiceConnection {

        private final OnServiceCallBack callBack;

        public StartService(OnServiceCallBack callBack) {
            this.callBack = callBack;
            // When the service is already running, the callback is invoked immediately, inside
            // this constructor.
            if (instance != null) {
                callBack.onService(instance);
                return;
            }
            Context app = AppApplication.INSTANCE;
            Intent intent = new Intent(app, CountDownService.class);
            // 先 start 再 bind：解绑后服务继续运行，计时不丢失
            app.startService(intent);
            app.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            CountDownService service = ((LocalBinder) binder).getService();
            // Only the instance is needed, so the binding is released at once; the earlier
            // startService keeps the service alive.
            AppApplication.INSTANCE.unbindService(this);
            callBack.onService(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    public interface OnServiceCallBack {
        void onService(CountDownService service);
    }

    public interface OnTimerStateCallBack {
        void onTimerState(boolean run);
    }
}
