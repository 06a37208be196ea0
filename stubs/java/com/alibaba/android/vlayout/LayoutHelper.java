// Stand-in for vlayout (com.alibaba.android.vlayout), written from the app's calls.
package com.alibaba.android.vlayout;

/**
 * Describes how the rows of one sub-adapter of a DelegateAdapter are arranged.
 */
public abstract class LayoutHelper {
}
