/*
 * Connects the activity's recycler view and refresh layout to their ids in the inflated layout,
 * and clears those fields again on unbind. ButterKnife.bind in the activity's onCreate creates an
 * instance of this binding.
 */
package com.lc.shechipin.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.shechipin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LogisticsMysteryJackpotDetailsActivity_ViewBinding implements Unbinder {
    private LogisticsMysteryJackpotDetailsActivity target;

    /**
     * Uses the window's decor view as the root to search, so the activity's content view must
     * already be set.
     */
    public LogisticsMysteryJackpotDetailsActivity_ViewBinding(LogisticsMysteryJackpotDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogisticsMysteryJackpotDetailsActivity_ViewBinding(LogisticsMysteryJackpotDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout change surfaces at bind time.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.logistics_recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.logistics_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LogisticsMysteryJackpotDetailsActivity target = this.target;
        // A second unbind is rejected instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.smartRefreshLayout = null;
    }
}
