/*
 * Butter Knife binding for AddFastSellingUpdateActivity that assigns eight view fields from a
 * layout root. It sends clicks on idle_submit, rl_commodity_brand and rl_classification to the
 * activity's onClick. The constructors attach the listeners and remember the clicked views in
 * private fields. unbind reverses this once: it nulls the activity's fields and removes each
 * listener.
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

public class AddFastSellingUpdateActivity_ViewBinding implements Unbinder {
  private AddFastSellingUpdateActivity target;

  private View view2131296462;

  private View view2131296885;

  private View view2131296896;

  /**
   * Searches from the window's decor view, which holds the views only after setContentView has
   * run. It delegates to the two-argument constructor.
   */
  public AddFastSellingUpdateActivity_ViewBinding(AddFastSellingUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFastSellingUpdateActivity_ViewBinding(final AddFastSellingUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with an exception naming the field if its id is
    // absent or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_add_pic, "field 'mRecyclerView'", RecyclerView.class);
    target.rv_add_pic_detail = Utils.findRequiredViewAsType(source, R.id.rv_add_pic_detail, "field 'rv_add_pic_detail'", RecyclerView.class);
    // One lookup both fills idle_submit and supplies the click source, with the description
    // covering both uses.
    view = Utils.findRequiredView(source, R.id.idle_submit, "field 'idle_submit' and method 'onClick'");
    target.idle_submit = Utils.castView(view, R.id.idle_submit, "field 'idle_submit'", TextView.class);
    view2131296462 = view;
    // Clicks are debounced, so a second tap before the listener's reset runs is ignored instead of
    // calling onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_idle_title = Utils.findRequiredViewAsType(source, R.id.et_idle_title, "field 'et_idle_title'", EditText.class);
    target.et_idle_content = Utils.findRequiredViewAsType(source, R.id.et_idle_content, "field 'et_idle_content'", EditText.class);
    // tv_price is bound as EditText, so its layout view must be an EditText.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", EditText.class);
    target.tv_commodity_brand = Utils.findRequiredViewAsType(source, R.id.tv_commodity_brand, "field 'tv_commodity_brand'", TextView.class);
    target.tv_classification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tv_classification'", TextView.class);
    // Only a listener is attached here. No target field receives this view.
    view = Utils.findRequiredView(source, R.id.rl_commodity_brand, "method 'onClick'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the brand row, this view is stored locally just so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_classification, "method 'onClick'");
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFastSellingUpdateActivity target = this.target;
    // A null target means unbind already ran, so repeated calls fail instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.mRecyclerView = null;
    target.rv_add_pic_detail = null;
    target.idle_submit = null;
    target.et_idle_title = null;
    target.et_idle_content = null;
    target.tv_price = null;
    target.tv_commodity_brand = null;
    target.tv_classification = null;

    // Listeners are removed because they hold the activity. The stored views are then cleared.
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
  }
}
