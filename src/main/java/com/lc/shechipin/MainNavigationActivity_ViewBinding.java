/*
 * Connects MainNavigationActivity to its layout. The constructor looks up each required view in
 * the given root, stores it in the activity's field, and sets a DebouncingOnClickListener that
 * forwards to the activity's onClick. It keeps references to the clickable views so unbind can
 * later remove their listeners and clear the activity's fields. unbind can run only once per
 * binding.
 */
package com.lc.shechipin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainNavigationActivity_ViewBinding implements Unbinder {
  private MainNavigationActivity target;

  private View rbAllView;
  private View rbActivityView;
  private View rbShopView;
  private View rbVenueView;
  private View ivAddView;

  /**
   * This form searches the window's decor view, so it works only after setContentView has inflated
   * the layout.
   */
  public MainNavigationActivity_ViewBinding(MainNavigationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainNavigationActivity_ViewBinding(final MainNavigationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rb_all' and method 'onClick'");
    target.rb_all = Utils.castView(view, R.id.rb_all, "field 'rb_all'", RadioButton.class);
    rbAllView = view;
    // The debouncing listener drops further clicks until the previous one has been handled on the
    // main thread, in addition to the notFastClick checks inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_activity, "field 'rb_activity' and method 'onClick'");
    target.rb_activity = Utils.castView(view, R.id.rb_activity, "field 'rb_activity'", RadioButton.class);
    rbActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_shop, "field 'rb_shop' and method 'onClick'");
    target.rb_shop = Utils.castView(view, R.id.rb_shop, "field 'rb_shop'", RadioButton.class);
    rbShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_venue, "field 'rb_venue' and method 'onClick'");
    target.rb_venue = Utils.castView(view, R.id.rb_venue, "field 'rb_venue'", RadioButton.class);
    rbVenueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_tab_bottom gets no listener and is bound only as a field.
    target.ll_tab_bottom = Utils.findRequiredViewAsType(source, R.id.ll_tab_bottom, "field 'll_tab_bottom'", LinearLayout.class);
    // iv_add has no field; only its click listener is wired.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainNavigationActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_all = null;
    target.rb_activity = null;
    target.rb_shop = null;
    target.rb_venue = null;
    target.ll_tab_bottom = null;

    // Detaching the listeners drops their references to the activity.
    rbAllView.setOnClickListener(null);
    rbAllView = null;
    rbActivityView.setOnClickListener(null);
    rbActivityView = null;
    rbShopView.setOnClickListener(null);
    rbShopView = null;
    rbVenueView.setOnClickListener(null);
    rbVenueView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
