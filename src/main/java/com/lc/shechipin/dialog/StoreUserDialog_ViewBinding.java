/*
 * Binds StoreUserDialog's list and close views by id under a root view. unbind nulls those fields.
 */
package com.lc.shechipin.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class StoreUserDialog_ViewBinding implements Unbinder {
  private StoreUserDialog target;

  public StoreUserDialog_ViewBinding(StoreUserDialog target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public StoreUserDialog_ViewBinding(StoreUserDialog target, View source) {
    this.target = target;

    // Fails if the id is missing from the layout or the view is not of the requested type. The
    // string names the field in that message.
    target.rv_store_user = Utils.findRequiredViewAsType(source, R.id.rv_store_user, "field 'rv_store_user'", RecyclerView.class);
    target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StoreUserDialog target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_store_user = null;
    target.rl_close = null;
  }
}
