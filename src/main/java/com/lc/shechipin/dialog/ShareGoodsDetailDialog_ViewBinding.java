/*
 * Fills ShareGoodsDetailDialog's close area and two share buttons from the dialog's decor view,
 * and clears them on unbind. The dialog binds in onCreate after setContentView, so the views exist
 * when they are looked up.
 */
package com.lc.shechipin.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class ShareGoodsDetailDialog_ViewBinding implements Unbinder {
  private ShareGoodsDetailDialog target;

  public ShareGoodsDetailDialog_ViewBinding(ShareGoodsDetailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareGoodsDetailDialog_ViewBinding(ShareGoodsDetailDialog target, View source) {
    this.target = target;

    // Required lookups: if an id is missing or holds a view of another type, binding fails with
    // the field name in the message.
    target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
    target.tv_share_wx_friend = Utils.findRequiredViewAsType(source, R.id.tv_share_wx_friend, "field 'tv_share_wx_friend'", TextView.class);
    target.tv_share_schb = Utils.findRequiredViewAsType(source, R.id.tv_share_schb, "field 'tv_share_schb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGoodsDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw, so each binder is released only once.
    this.target = null;

    target.rl_close = null;
    target.tv_share_wx_friend = null;
    target.tv_share_schb = null;
  }
}
