/*
 * Keeps a static list of live activities with the most recently added at the end. add moves an
 * activity that is already listed to the end, so each appears once. currentActivity scans from the
 * end, skipping finishing activities. Both finish helpers loop over a copy, so list changes during
 * finishing cannot break the iteration.
 */
package com.fenrilio.helper.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 存活界面登记表，由 AppApplication 的生命周期回调维护，最近显示的界面在末尾
 */
public class ActivityStack {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    /**
     * 加入（已存在则移到栈顶）
     */
    public static void add(Activity activity) {
        ACTIVITIES.remove(activity);
        ACTIVITIES.add(activity);
    }

    public static void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /**
     * 最近显示且未关闭的界面，没有则返回 null
     */
    public static Activity currentActivity() {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITIES.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 关闭该类的所有界面
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            // Matches the exact class, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭除这些类以外的所有界面
     */
    public static void retainActivity(Class<?>... classes) {
        List<Class<?>> keep = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            // Compares by exact class, so a subclass of a kept class is still finished.
            if (!keep.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }
}
