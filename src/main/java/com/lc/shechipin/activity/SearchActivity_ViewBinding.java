/*
 * Connects SearchActivity's annotated fields and its onViewClicked handler to views found under a
 * root view, and undoes this in unbind. The one-argument constructor uses the window's decor view
 * as that root. The two-argument constructor looks up each required view by id and casts it to the
 * field's type. For the five clickable ids it wraps onViewClicked in a DebouncingOnClickListener.
 * Those clickable views are also kept in private fields, so unbind can remove their listeners
 * after it clears the activity's fields.
 */
package com.lc.shechipin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;
import com.lc.shechipin.view.FlowRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds null and throws.
   */
  private SearchActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener; the other view fields below
   * serve the same purpose.
   */
  private View view2131297346;

  private View view2131297756;

  private View view2131296815;

  private View view2131297757;

  private View view2131297758;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the window's top view, so every id in the activity layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The string argument names the field in the error raised when the id is missing from the
    // layout or the view has another type.
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.search_edit_view, "field 'searchEditView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancle_img, "field 'searchCancleImg' and method 'onViewClicked'");
    target.searchCancleImg = Utils.castView(view, R.id.search_cancle_img, "field 'searchCancleImg'", ImageView.class);
    view2131297346 = view;
    // Debouncing drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.tv_search, "field 'rightTv'", TextView.class);
    view2131297756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_history_no_data = Utils.findRequiredViewAsType(source, R.id.tv_history_no_data, "field 'tv_history_no_data'", TextView.class);
    target.flowRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_search_flowRecyclerView, "field 'flowRecyclerView'", FlowRecyclerView.class);
    target.rv_search_hot = Utils.findRequiredViewAsType(source, R.id.rv_search_hot, "field 'rv_search_hot'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.item_search_delete_img, "field 'item_search_delete_img' and method 'onViewClicked'");
    target.item_search_delete_img = Utils.castView(view, R.id.item_search_delete_img, "field 'item_search_delete_img'", ImageView.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_search_delete = Utils.findRequiredViewAsType(source, R.id.ll_search_delete, "field 'll_search_delete'", LinearLayout.class);
    // These two ids have no field in the activity, so only a click listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_search_all_delete, "method 'onViewClicked'");
    view2131297757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_finish, "method 'onViewClicked'");
    view2131297758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditView = null;
    target.searchCancleImg = null;
    target.rightTv = null;
    target.tv_history_no_data = null;
    target.flowRecyclerView = null;
    target.rv_search_hot = null;
    target.item_search_delete_img = null;
    target.ll_search_delete = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    view2131297346.setOnClickListener(null);
    view2131297346 = null;
    view2131297756.setOnClickListener(null);
    view2131297756 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131297757.setOnClickListener(null);
    view2131297757 = null;
    view2131297758.setOnClickListener(null);
    view2131297758 = null;
  }
}
