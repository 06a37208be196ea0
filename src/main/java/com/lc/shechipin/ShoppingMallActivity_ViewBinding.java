/*
 * Binds the mall screen's CommonTabLayout into its tabLayout field, throwing if the view is
 * missing. unbind clears the field and can run only once; a second call throws
 * IllegalStateException.
 */
package com.lc.shechipin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class ShoppingMallActivity_ViewBinding implements Unbinder {
  private ShoppingMallActivity target;

  public ShoppingMallActivity_ViewBinding(ShoppingMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingMallActivity_ViewBinding(ShoppingMallActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout_shop, "field 'tabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
