/*
 * Binds the pick-up point list to the recyclerView field of an OrderTakeStoreDialog and forwards
 * confirm clicks to onViewClicked, which takes no view argument. unbind clears the field, detaches
 * the listener and throws if it is called again.
 */
package com.lc.shechipin.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class OrderTakeStoreDialog_ViewBinding implements Unbinder {
    private OrderTakeStoreDialog target;

    private View view7f0904b3;

    public OrderTakeStoreDialog_ViewBinding(OrderTakeStoreDialog target) {
        // The lookup root is the decor view. The dialog binds in onCreate after setContentView, so
        // the views are there by then.
        this(target, target.getWindow().getDecorView());
    }

    public OrderTakeStoreDialog_ViewBinding(final OrderTakeStoreDialog target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.take_store_recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The confirm view is held only so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.take_store_affirm_tv, "method 'onViewClicked'");
        view7f0904b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrderTakeStoreDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Detaching removes the listener's reference to the dialog.
        view7f0904b3.setOnClickListener(null);
        view7f0904b3 = null;
    }
}
