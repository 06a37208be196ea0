/*
 * Switches fragments inside one container and finds each by its class name, which serves as the
 * tag. show hides every other visible registered fragment, creates the target on first use, and
 * shows it. Only classes registered through addFragment or show are ever hidden.
 */
package com.fenrilio.helper.fragment.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 在同一容器中切换 Fragment：首次显示时才创建，其余已创建的隐藏
 */
public class NavigationManager {

    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * Kept in registration order, with no repeats.
     */
    private final List<Class<?>> classes = new ArrayList<>();

    NavigationManager(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * 登记可切换的页面；不是 Fragment 的类（如 Activity）只登记，show 时忽略
     */
    public void addFragment(Class<?>... classes) {
        for (Class<?> cls : classes) {
            if (!this.classes.contains(cls)) {
                this.classes.add(cls);
            }
        }
    }

    /**
     * For example, with classes [A, B] and A visible, the first show(B) hides A, adds B hidden
     * under its class name, then shows it; a later show(B) only hides A and shows B.
     */
    public void show(Class<?> cls) {
        // A class that is not a Fragment returns here without any transaction.
        if (!Fragment.class.isAssignableFrom(cls)) {
            return;
        }
        if (!classes.contains(cls)) {
            classes.add(cls);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Class<?> other : classes) {
            Fragment fragment = fragmentManager.findFragmentByTag(other.getName());
            // Only fragments already added and visible are hidden, and the target itself is
            // skipped.
            if (other != cls && fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = fragmentManager.findFragmentByTag(cls.getName());
        if (fragment == null) {
            // Created through the manager's FragmentFactory, so the class needs a constructor that
            // factory can call.
            fragment = fragmentManager.getFragmentFactory()
                    .instantiate(cls.getClassLoader(), cls.getName());
            // 先以隐藏状态加入，首次显示也会收到 onHiddenChanged(false)
            fragmentManager.beginTransaction().add(containerId, fragment, cls.getName()).hide(fragment)
                    .commitAllowingStateLoss();
        }
        // The add transaction above was committed first, so it runs before this one and show acts
        // on a fragment already in the container.
        transaction.show(fragment);
        // Allows the commit even after the activity saved its state, in which case the change may
        // not be restored.
        transaction.commitAllowingStateLoss();
    }
}
