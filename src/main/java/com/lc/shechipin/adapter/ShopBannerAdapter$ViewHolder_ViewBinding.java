/*
 * Connects a ShopBannerAdapter.ViewHolder to its layout. The constructor finds riv_goods_image in
 * the source view and stores it in the holder's goodsImage, and unbind later drops that reference.
 * unbind works once: a second call throws IllegalStateException because the target is already
 * null.
 */
package com.lc.shechipin.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.shechipin.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopBannerAdapter.ViewHolder target;

  public ShopBannerAdapter$ViewHolder_ViewBinding(ShopBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws here, naming 'goodsImage', if the id is missing or is not a
    // RoundedImageView.
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.riv_goods_image, "field 'goodsImage'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    ShopBannerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImage = null;
  }
}
