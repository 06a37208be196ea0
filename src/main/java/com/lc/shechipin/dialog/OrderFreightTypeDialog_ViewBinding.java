/*
 * Connects the views of an OrderFreightTypeDialog to its fields. Clicks on the pick-up row and the
 * confirm button go to its onViewClicked, which tells them apart by view id. unbind clears the
 * fields and detaches both listeners, and it can run only once.
 */
package com.lc.shechipin.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class OrderFreightTypeDialog_ViewBinding implements Unbinder {
    private OrderFreightTypeDialog target;

    private View view7f0904b4;
    private View view7f090361;

    public OrderFreightTypeDialog_ViewBinding(OrderFreightTypeDialog target) {
        // Uses the window's decor view as the lookup root, so the content must be set first. The
        // dialog sets it in its own constructor just before binding.
        this(target, target.getWindow().getDecorView());
    }

    public OrderFreightTypeDialog_ViewBinding(final OrderFreightTypeDialog target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.freight_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.take_store_name_tv, "field 'storeNameTv'", TextView.class);
        target.storeAddressTv = Utils.findRequiredViewAsType(source, R.id.take_store_address_tv, "field 'storeAddressTv'", TextView.class);
        // The pick-up row is both a bound field and a click source, so a single lookup serves
        // both. The view is then cast to LinearLayout.
        view = Utils.findRequiredView(source, R.id.take_store_layout, "field 'storeLayout' and method 'onViewClicked'");
        target.storeLayout = Utils.castView(view, R.id.take_store_layout, "field 'storeLayout'", LinearLayout.class);
        view7f0904b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The confirm button has no field. It is looked up only to attach the listener, and kept
        // in view7f090361 so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.order_freight_affirm_tv, "method 'onViewClicked'");
        view7f090361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderFreightTypeDialog target = this.target;
        // Throws on a second call, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.storeNameTv = null;
        target.storeAddressTv = null;
        target.storeLayout = null;

        // Detaching the listeners drops the anonymous classes' reference to the dialog.
        view7f0904b4.setOnClickListener(null);
        view7f0904b4 = null;
        view7f090361.setOnClickListener(null);
        view7f090361 = null;
    }
}
