/*
 * Wires the login screen's views into a LoginActivity and sends taps on seven views to its single
 * onViewClicked handler, then undoes all of this on unbind. The constructor looks up each view by
 * id under the source view and stores the typed widget in the activity's field. For each clickable
 * view it also keeps the raw View in a private field so that its listener can be removed later.
 * unbind can succeed only once: it clears the activity's fields first and then detaches every
 * listener attached here.
 */
package com.lc.shechipin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;
import com.lc.shechipin.view.MyPassWord;
import com.lc.shechipin.view.VisibleView;
import com.fenrilio.helper.view.AppGetVerification;
import com.fenrilio.helper.view.AppUsername;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private LoginActivity target;

  /**
   * Views that were given a click listener, kept only so unbind can detach it. The last four of
   * them have no matching field on the activity.
   */
  private View passwordLoginTvClick;
  private View loginCodeTvClick;
  private View codeBtnClick;
  private View pswBtnClick;
  private View registerBtnClick;
  private View loginBtnClick;
  private View weixinLoginClick;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist somewhere in the
   * activity's view hierarchy.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'mPhoneEt'", AppUsername.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'mPasswordEt'", MyPassWord.class);
    target.loginViesibleView = Utils.findRequiredViewAsType(source, R.id.login_visibleView, "field 'loginViesibleView'", VisibleView.class);
    // A view that is both a field and a click target is looked up once. It is then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tv_password_login' and method 'onViewClicked'");
    target.tv_password_login = Utils.castView(view, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    passwordLoginTvClick = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every click target shares this one handler, so onViewClicked has to tell the views apart
        // by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'tv_login_code' and method 'onViewClicked'");
    target.tv_login_code = Utils.castView(view, R.id.tv_login_code, "field 'tv_login_code'", TextView.class);
    loginCodeTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_login_code = Utils.findRequiredViewAsType(source, R.id.ll_login_code, "field 'll_login_code'", LinearLayout.class);
    target.ll_password_login = Utils.findRequiredViewAsType(source, R.id.ll_password_login, "field 'll_password_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_code_btn, "field 'login_code_btn' and method 'onViewClicked'");
    target.login_code_btn = Utils.castView(view, R.id.login_code_btn, "field 'login_code_btn'", AppGetVerification.class);
    codeBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.login_code_et = Utils.findRequiredViewAsType(source, R.id.login_code_et, "field 'login_code_et'", EditText.class);
    // From here on the views are click targets only. Nothing is stored on the activity, so unbind
    // only has to remove their listeners.
    view = Utils.findRequiredView(source, R.id.login_psw_btn, "method 'onViewClicked'");
    pswBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onViewClicked'");
    registerBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    loginBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_login, "method 'onViewClicked'");
    weixinLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the activity's fields can
    // still be cleared below.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mPasswordEt = null;
    target.loginViesibleView = null;
    target.tv_password_login = null;
    target.tv_login_code = null;
    target.ll_login_code = null;
    target.ll_password_login = null;
    target.login_code_btn = null;
    target.login_code_et = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity, from the view.
    passwordLoginTvClick.setOnClickListener(null);
    passwordLoginTvClick = null;
    loginCodeTvClick.setOnClickListener(null);
    loginCodeTvClick = null;
    codeBtnClick.setOnClickListener(null);
    codeBtnClick = null;
    pswBtnClick.setOnClickListener(null);
    pswBtnClick = null;
    registerBtnClick.setOnClickListener(null);
    registerBtnClick = null;
    loginBtnClick.setOnClickListener(null);
    loginBtnClick = null;
    weixinLoginClick.setOnClickListener(null);
    weixinLoginClick = null;
  }
}
