/*
 * Connects the six bars of an OrderTabBar to its fields and its click handler, and can later undo
 * that link. The constructor looks up each bar by id under source, stores it in the target's field
 * and in a field here, and attaches a DebouncingOnClickListener that forwards the tap to
 * target.onClick. unbind clears the target's fields and detaches every listener, and it can
 * succeed only once.
 */
package com.lc.shechipin.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class OrderTabBar_ViewBinding implements Unbinder {
  private OrderTabBar target;

  private View orderBar1View;
  private View orderBar2View;
  private View orderBar3View;
  private View orderBar4View;
  private View orderBar5View;
  private View orderBar6View;

  /**
   * Uses the target itself as the root view that is searched for the bar ids.
   */
  public OrderTabBar_ViewBinding(OrderTabBar target) {
    this(target, target);
  }

  public OrderTabBar_ViewBinding(final OrderTabBar target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the id is absent. castView also fails
    // if the view found is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.order_bar_1, "field 'mOrderBar1' and method 'onClick'");
    target.mOrderBar1 = Utils.castView(view, R.id.order_bar_1, "field 'mOrderBar1'", LinearLayout.class);
    // Kept here so unbind can still detach the listener after the target's field has been set to
    // null.
    orderBar1View = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_bar_2, "field 'mOrderBar2' and method 'onClick'");
    target.mOrderBar2 = Utils.castView(view, R.id.order_bar_2, "field 'mOrderBar2'", LinearLayout.class);
    orderBar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_bar_3, "field 'mOrderBar3' and method 'onClick'");
    target.mOrderBar3 = Utils.castView(view, R.id.order_bar_3, "field 'mOrderBar3'", LinearLayout.class);
    orderBar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_bar_4, "field 'mOrderBar4' and method 'onClick'");
    target.mOrderBar4 = Utils.castView(view, R.id.order_bar_4, "field 'mOrderBar4'", LinearLayout.class);
    orderBar4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_bar_5, "field 'mOrderBar5' and method 'onClick'");
    target.mOrderBar5 = Utils.castView(view, R.id.order_bar_5, "field 'mOrderBar5'", LinearLayout.class);
    orderBar5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_bar_6, "field 'mOrderBar6' and method 'onClick'");
    target.mOrderBar6 = Utils.castView(view, R.id.order_bar_6, "field 'mOrderBar6'", LinearLayout.class);
    orderBar6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a second unbind call throws
    // IllegalStateException instead of touching fields that are already null.
    OrderTabBar target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mOrderBar1 = null;
    target.mOrderBar2 = null;
    target.mOrderBar3 = null;
    target.mOrderBar4 = null;
    target.mOrderBar5 = null;
    target.mOrderBar6 = null;

    // Detaching the listeners means the bars no longer call into the old target after unbinding.
    orderBar1View.setOnClickListener(null);
    orderBar1View = null;
    orderBar2View.setOnClickListener(null);
    orderBar2View = null;
    orderBar3View.setOnClickListener(null);
    orderBar3View = null;
    orderBar4View.setOnClickListener(null);
    orderBar4View = null;
    orderBar5View.setOnClickListener(null);
    orderBar5View = null;
    orderBar6View.setOnClickListener(null);
    orderBar6View = null;
  }
}
