// Stand-in for vlayout (com.alibaba.android.vlayout), written from the app's calls.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical linear layout manager for a DelegateAdapter. Only linear sections are used, so the
 * rows of all sub-adapters are simply stacked.
 */
public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
