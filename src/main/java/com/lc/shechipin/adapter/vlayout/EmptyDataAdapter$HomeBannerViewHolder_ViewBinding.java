/*
 * Fills and clears the image and text fields of EmptyDataAdapter's holder. The constructor looks
 * up each view by id in the inflated row and fails at once if one is missing or of the wrong type.
 * unbind drops the holder reference and nulls both fields, and a second call throws because the
 * reference is already gone.
 */
package com.lc.shechipin.adapter.vlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

/**
 * 无数据
 *
 */
public class EmptyDataAdapter$HomeBannerViewHolder_ViewBinding implements Unbinder {
  private EmptyDataAdapter.HomeBannerViewHolder target;

  public EmptyDataAdapter$HomeBannerViewHolder_ViewBinding(EmptyDataAdapter.HomeBannerViewHolder target,
      View source) {
    this.target = target;

    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_data_message_img, "field 'emptyImg'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_data_message_tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyDataAdapter.HomeBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyImg = null;
    target.emptyTv = null;
  }
}
