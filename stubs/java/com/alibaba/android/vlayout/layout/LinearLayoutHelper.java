// Stand-in for vlayout (com.alibaba.android.vlayout), written from the app's calls.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Rows one below the other, the arrangement of {@link com.alibaba.android.vlayout.VirtualLayoutManager}.
 */
public class LinearLayoutHelper extends LayoutHelper {
}
