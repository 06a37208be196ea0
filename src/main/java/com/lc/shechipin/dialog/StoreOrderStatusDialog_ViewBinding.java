/*
 * Fills StoreOrderStatusDialog's record list and confirm button from the dialog's decor view, and
 * clears both on unbind.
 */
package com.lc.shechipin.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class StoreOrderStatusDialog_ViewBinding implements Unbinder {
  private StoreOrderStatusDialog target;

  public StoreOrderStatusDialog_ViewBinding(StoreOrderStatusDialog target) {
    // The decor view is a valid search root only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public StoreOrderStatusDialog_ViewBinding(StoreOrderStatusDialog target, View source) {
    this.target = target;

    target.rv_store_record = Utils.findRequiredViewAsType(source, R.id.rv_store_record, "field 'rv_store_record'", RecyclerView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOrderStatusDialog target = this.target;
    // Clearing target first makes any later unbind throw, so each binder can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_store_record = null;
    target.tv_ok = null;
  }
}
