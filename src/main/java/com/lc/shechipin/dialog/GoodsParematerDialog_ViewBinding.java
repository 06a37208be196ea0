/*
 * Finds the parameter list and confirm button in GoodsParematerDialog's content and assigns them
 * to its fields. It also routes confirm taps to onViewClicked, and unbind undoes all of this.
 */
package com.lc.shechipin.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class GoodsParematerDialog_ViewBinding implements Unbinder {
    private GoodsParematerDialog target;
    /**
     * Kept so that unbind can remove the click listener installed here.
     */
    private View affirmClickView;
    @UiThread
    public GoodsParematerDialog_ViewBinding(GoodsParematerDialog target) {
        // Searches from the window decor view, so the content view must already be set, as the
        // dialog's constructor does before binding.
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public GoodsParematerDialog_ViewBinding(GoodsParematerDialog target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pamameter_recyclerView, "field 'recyclerView'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.pamameter_affirm_tv, "field 'affirmTv' and method 'onViewClicked'");
        target.affirmTv = Utils.castView(view, R.id.pamameter_affirm_tv, "field 'affirmTv'", TextView.class);

        affirmClickView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick burst of taps reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GoodsParematerDialog target = this.target;
        // The first call clears target, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.affirmTv = null;

        affirmClickView.setOnClickListener(null);
        affirmClickView = null;
    }
}
