/*
 * Connects the look_for_goods_details view of a SuccessfulLaunchActivity to the activity's
 * onClick, and unbind disconnects it.
 */
package com.lc.shechipin.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

/**
 * Routes the "look for goods details" button to SuccessfulLaunchActivity's onClick.
 */
public class SuccessfulLaunchActivity_ViewBinding implements Unbinder {
    private SuccessfulLaunchActivity target;

    private View view7f0902f1;

    public SuccessfulLaunchActivity_ViewBinding(SuccessfulLaunchActivity target) {
        // Uses the activity's decor view as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    public SuccessfulLaunchActivity_ViewBinding(final SuccessfulLaunchActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no view with this id.
        View view = Utils.findRequiredView(source, R.id.look_for_goods_details, "method 'onClick'");
        view7f0902f1 = view;
        // DebouncingOnClickListener ignores clicks that follow another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the view's reference to the activity held through it.
        view7f0902f1.setOnClickListener(null);
        view7f0902f1 = null;
    }
}
