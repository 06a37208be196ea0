/*
 * Sets BargainingDialog's annotated view fields and clears them again. The constructor looks up
 * each id in a source view and casts it; unbind releases them. The one-argument constructor uses
 * the dialog's window decor view as the source, so the content must already be set.
 */
package com.lc.shechipin.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class BargainingDialog_ViewBinding implements Unbinder {
  private BargainingDialog target;

  public BargainingDialog_ViewBinding(BargainingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BargainingDialog_ViewBinding(BargainingDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws, and the quoted field name
    // appears in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_go_bargain = Utils.findRequiredViewAsType(source, R.id.tv_go_bargain, "field 'tv_go_bargain'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    BargainingDialog target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_price = null;
    target.tv_price = null;
    target.tv_content = null;
    target.tv_go_bargain = null;
    target.iv_close = null;
  }
}
