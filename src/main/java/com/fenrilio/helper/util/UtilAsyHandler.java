/*
 * Runs doHandler on a shared background thread as soon as a subclass instance is constructed, then
 * posts its return value to doComplete on the main thread.
 */
package com.fenrilio.helper.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 创建即执行：doHandler 在后台线程运行，其结果交给主线程的 doComplete
 */
public abstract class UtilAsyHandler {

    /**
     * One thread serves all instances, so tasks run one at a time in the order they were created.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public UtilAsyHandler() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = doHandler();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        doComplete(result);
                    }
                });
            }
        });
    }

    protected abstract Object doHandler();

    protected void doComplete(Object result) {
    }
}
