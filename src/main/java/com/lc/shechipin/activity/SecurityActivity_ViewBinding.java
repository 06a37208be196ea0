/*
 * Binds SecurityActivity's five view fields from a root view and routes taps on the three rows to
 * its onClick, wrapping each in a DebouncingOnClickListener. The row views are also kept privately
 * so unbind can detach their listeners after it clears the activity fields; calling unbind a
 * second time throws.
 */
package com.lc.shechipin.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  private View view2131297360;

  private View view2131297361;

  private View view2131297362;

  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // Uses the window's decor view as root, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    // Each row is looked up, cast to RelativeLayout and stored in both the activity field and a
    // private field used by unbind.
    view = Utils.findRequiredView(source, R.id.security_login_psw, "field 'mSecurityLoginPsw' and method 'onClick'");
    target.mSecurityLoginPsw = Utils.castView(view, R.id.security_login_psw, "field 'mSecurityLoginPsw'", RelativeLayout.class);
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_phone, "field 'mSecurityPhone' and method 'onClick'");
    target.mSecurityPhone = Utils.castView(view, R.id.security_phone, "field 'mSecurityPhone'", RelativeLayout.class);
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_weixin, "field 'security_weixin' and method 'onClick'");
    target.security_weixin = Utils.castView(view, R.id.security_weixin, "field 'security_weixin'", RelativeLayout.class);
    view2131297362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text views are bound only, with no click handling.
    target.tv_bind_weixin_image = Utils.findRequiredViewAsType(source, R.id.tv_bind_weixin_image, "field 'tv_bind_weixin_image'", TextView.class);
    target.tv_bind_weixin = Utils.findRequiredViewAsType(source, R.id.tv_bind_weixin, "field 'tv_bind_weixin'", TextView.class);
  }

  @Override
  public void unbind() {
    SecurityActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSecurityLoginPsw = null;
    target.mSecurityPhone = null;
    target.security_weixin = null;
    target.tv_bind_weixin_image = null;
    target.tv_bind_weixin = null;

    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
  }
}
