// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/**
 * Marks the view shown below the content while loading more.
 */
public interface RefreshFooter {
}
