package com.lc.shechipin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the search history tags. The caller gives it a FlowLayoutManager and an adapter;
 * it adds nothing to the RecyclerView API.
 */
public class FlowRecyclerView extends RecyclerView {

    public FlowRecyclerView(Context context) {
        this(context, null);
    }

    public FlowRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
