/*
 * Connects AddShareActivity's layout to its fields: each bound view is found by id, cast and
 * assigned, and the submit and relation-goods views pass their clicks to the activity's onClick
 * through debouncing listeners. unbind reverses this by nulling the fields and detaching both
 * listeners, and it may run only once.
 */
package com.lc.shechipin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class AddShareActivity_ViewBinding implements Unbinder {
  private AddShareActivity target;

  private View view7f09045f;

  private View view7f0905d0;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, as onCreate does
   * before ButterKnife.bind.
   */
  public AddShareActivity_ViewBinding(AddShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddShareActivity_ViewBinding(final AddShareActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_add_pic, "field 'mRecyclerView'", RecyclerView.class);
    target.et_share_title = Utils.findRequiredViewAsType(source, R.id.et_share_title, "field 'et_share_title'", EditText.class);
    target.et_share_content = Utils.findRequiredViewAsType(source, R.id.et_share_content, "field 'et_share_content'", EditText.class);
    target.rv_relation_goods = Utils.findRequiredViewAsType(source, R.id.rv_relation_goods, "field 'rv_relation_goods'", RecyclerView.class);
    // share_submit is both a field and a click source, so this one lookup serves both.
    view = Utils.findRequiredView(source, R.id.share_submit, "field 'share_submit' and method 'onClick'");
    target.share_submit = Utils.castView(view, R.id.share_submit, "field 'share_submit'", TextView.class);
    view7f09045f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_relation_goods is only a click source and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_relation_goods, "method 'onClick'");
    view7f0905d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddShareActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.et_share_title = null;
    target.et_share_content = null;
    target.rv_relation_goods = null;
    target.share_submit = null;

    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
    view7f0905d0.setOnClickListener(null);
    view7f0905d0 = null;
  }
}
