/*
 * Connects HomeFragment's annotated fields to views in an inflated layout and routes clicks on the
 * three tab views to HomeFragment.onClick. The constructor looks up each view by id and keeps each
 * clickable view so unbind can later detach its listener. unbind is meant to run once: it nulls
 * the fragment's fields and the stored views, and a second call throws IllegalStateException.
 */
package com.lc.shechipin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These three fields hold the attention, recommend and gongyi tab views only so that unbind can
   * clear their click listeners.
   */
  private View view7f090244;

  private View view7f090318;

  private View view7f090268;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not of the given class. The quoted
    // text names the field in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.v_status_bar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'v_status_bar'");
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'onClick'");
    target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    view7f090244 = view;
    // DebouncingOnClickListener ignores further taps until the current click has been handled, so
    // a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend' and method 'onClick'");
    target.tv_recommend = Utils.castView(view, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    view7f090318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gongyi, "field 'tv_gongyi' and method 'onClick'");
    target.tv_gongyi = Utils.castView(view, R.id.tv_gongyi, "field 'tv_gongyi'", TextView.class);
    view7f090268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target doubles as the bound flag. It is nulled just below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.v_status_bar = null;
    target.iv_search = null;
    target.tv_attention = null;
    target.tv_recommend = null;
    target.tv_gongyi = null;

    // Clearing the listener releases the anonymous listener, which holds a reference to the
    // fragment.
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
    view7f090318.setOnClickListener(null);
    view7f090318 = null;
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
  }
}
