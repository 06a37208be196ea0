package com.lc.shechipin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

/**
 * Binds UpKeepFragment's card label (its one @BindView field) under the fragment's root view; unbind()
 * clears it. One instance can be unbound only once.
 */
public class UpKeepFragment_ViewBinding implements Unbinder {
    private UpKeepFragment target;

    public UpKeepFragment_ViewBinding(UpKeepFragment target, View source) {
        this.target = target;
        target.tvGoldCardUpkeep = Utils.findRequiredViewAsType(source, R.id.tv_gold_card_upkeep, "field 'tvGoldCardUpkeep'", TextView.class);
    }

    @Override
    public void unbind() {
        UpKeepFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvGoldCardUpkeep = null;
    }
}
