/*
 * Binds MedioVideoPicActivity's pager, page label and download button from a view tree and routes
 * clicks on the button to onViewClicked. unbind undoes this, and may be called once.
 */
package com.lc.shechipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class MedioVideoPicActivity_ViewBinding implements Unbinder {
  private MedioVideoPicActivity target;

  /**
   * The download button is kept here so unbind can detach its click listener.
   */
  private View view2131297150;

  public MedioVideoPicActivity_ViewBinding(MedioVideoPicActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public MedioVideoPicActivity_ViewBinding(final MedioVideoPicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or of the wrong type, naming the field in
    // the message.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.video_viewPager, "field 'viewPager2'", ViewPager2.class);
    target.indicatorTv = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'indicatorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.photo_iv_xiazai, "field 'downloadImg' and method 'onViewClicked'");
    target.downloadImg = Utils.castView(view, R.id.photo_iv_xiazai, "field 'downloadImg'", ImageView.class);
    view2131297150 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // starts one download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MedioVideoPicActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.indicatorTv = null;
    target.downloadImg = null;

    // The listener is removed before the reference is dropped.
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
  }
}
