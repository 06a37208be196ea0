/*
 * Binds the red packet dialog's list to its recyclerView field and sends clicks on the confirm
 * button to onViewClicked. The button is kept so unbind can remove its listener. unbind works
 * once, and a second call throws because target is already null.
 */
package com.lc.shechipin.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class OrderRedpacketDialog_ViewBinding implements Unbinder {
    private OrderRedpacketDialog target;

    private View view7f090362;

    public OrderRedpacketDialog_ViewBinding(OrderRedpacketDialog target) {
        // Views are looked up under the window's decor view, so the content must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public OrderRedpacketDialog_ViewBinding(final OrderRedpacketDialog target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_redpacket_recyclerView, "field 'recyclerView'", RecyclerView.class);
        // No field is assigned for the button. The view is held only for unbind.
        view = Utils.findRequiredView(source, R.id.order_redpacket_affirm_tv, "method 'onViewClicked'");
        view7f090362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderRedpacketDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listener releases its reference to the dialog.
        view7f090362.setOnClickListener(null);
        view7f090362 = null;
    }
}
