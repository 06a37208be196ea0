package com.fenrilio.helper.fragment.navigation;

import androidx.fragment.app.FragmentActivity;

/**
 * 创建 NavigationManager
 */
public class NavigationManagerFactory {

    /**
     * @param containerId 放置 Fragment 的容器 id
     */
    public static NavigationManager createV4(FragmentActivity activity, int containerId) {
        return new NavigationManager(activity.getSupportFragmentManager(), containerId);
    }
}
