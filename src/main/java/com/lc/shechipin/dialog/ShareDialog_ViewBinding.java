/*
 * Fills ShareDialog's four button fields from the dialog's view tree and clears them again on
 * unbind. Each lookup is required, so a layout missing one of the ids fails at bind time with an
 * error naming the field.
 */
package com.lc.shechipin.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  public ShareDialog_ViewBinding(ShareDialog target) {
    // Uses the window's decor view as the search root, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.tv_share_wx_friend = Utils.findRequiredViewAsType(source, R.id.tv_share_wx_friend, "field 'tv_share_wx_friend'", TextView.class);
    target.tv_share_wx_circle = Utils.findRequiredViewAsType(source, R.id.tv_share_wx_circle, "field 'tv_share_wx_circle'", TextView.class);
    target.tv_share_xlwb = Utils.findRequiredViewAsType(source, R.id.tv_share_xlwb, "field 'tv_share_xlwb'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.share_cancel, "field 'cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // A second unbind on the same binder throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_share_wx_friend = null;
    target.tv_share_wx_circle = null;
    target.tv_share_xlwb = null;
    target.cancel = null;
  }
}
