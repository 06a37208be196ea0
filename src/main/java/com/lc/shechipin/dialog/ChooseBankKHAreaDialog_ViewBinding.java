/*
 * Connects the views and click handling of ChooseBankKHAreaDialog by id, and undoes that in
 * unbind. The constructor fills the dialog's annotated fields from the source view and routes
 * clicks on the province tab, city tab and close image to onViewClicked; unbind clears those
 * fields and listeners, and may run only once.
 */
package com.lc.shechipin.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;

public class ChooseBankKHAreaDialog_ViewBinding implements Unbinder {
  private ChooseBankKHAreaDialog target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners after the
   * dialog's fields are cleared.
   */
  private View view7f0900f6;

  private View view7f0900f3;

  private View view7f0900f4;

  /**
   * Searches the dialog window's decor view, so the dialog's content layout has to be set before
   * this runs.
   */
  public ChooseBankKHAreaDialog_ViewBinding(ChooseBankKHAreaDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseBankKHAreaDialog_ViewBinding(final ChooseBankKHAreaDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // or the view has the wrong type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.choose_area_title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_province_tv, "field 'provinceTv' and method 'onViewClicked'");
    target.provinceTv = Utils.castView(view, R.id.choose_province_tv, "field 'provinceTv'", TextView.class);
    view7f0900f6 = view;
    // DebouncingOnClickListener forwards to onViewClicked but drops clicks that come in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_city_tv, "field 'cityTv' and method 'onViewClicked'");
    target.cityTv = Utils.castView(view, R.id.choose_city_tv, "field 'cityTv'", TextView.class);
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.area_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.choose_close_img, "field 'chooseCloseImg' and method 'onViewClicked'");
    target.chooseCloseImg = Utils.castView(view, R.id.choose_close_img, "field 'chooseCloseImg'", ImageView.class);
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.provinceLine = Utils.findRequiredViewAsType(source, R.id.choose_province_line, "field 'provinceLine'", TextView.class);
    target.cityLine = Utils.findRequiredViewAsType(source, R.id.choose_city_line, "field 'cityLine'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseBankKHAreaDialog target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.provinceTv = null;
    target.cityTv = null;
    target.recyclerView = null;
    target.chooseCloseImg = null;
    target.provinceLine = null;
    target.cityLine = null;

    // Detaching the listeners stops these views from holding references to the dialog.
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
  }
}
