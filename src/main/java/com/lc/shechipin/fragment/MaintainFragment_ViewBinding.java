package com.lc.shechipin.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

/**
 * Binds MaintainFragment's card label (its one @BindView field) under the fragment's root view; unbind()
 * clears it. One instance can be unbound only once.
 */
public class MaintainFragment_ViewBinding implements Unbinder {
    private MaintainFragment target;

    public MaintainFragment_ViewBinding(MaintainFragment target, View source) {
        this.target = target;
        target.tvGoldCardUpkeep = Utils.findRequiredViewAsType(source, R.id.tv_gold_card_upkeep, "field 'tvGoldCardUpkeep'", TextView.class);
    }

    @Override
    public void unbind() {
        MaintainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvGoldCardUpkeep = null;
    }
}
