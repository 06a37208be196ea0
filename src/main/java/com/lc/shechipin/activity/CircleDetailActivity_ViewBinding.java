/*
 * Connects CircleDetailActivity's layout to its fields: each bound view is found by id, cast to
 * its declared type and stored on the activity, and six views send their clicks to the activity's
 * OnClick through debouncing listeners. Four of those clickable views are also fields, while
 * tv_bottom_comment and ll_collect are kept only in this class so their listeners can be removed
 * later. unbind clears all eighteen fields and detaches the six listeners, and it throws if called
 * a second time.
 */
package com.lc.shechipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.shechipin.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  private View view7f0904fc;

  private View view7f09053b;

  private View view7f090516;

  private View view7f090515;

  private View view7f090514;

  private View view7f0902ad;

  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // Uses the window's decor view as the root, so it works only after the activity has set its
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    // The field name differs from the layout id here, and the id is what gets looked up. Each
    // findRequired call throws, naming the quoted field, if the view is missing or has another
    // type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.iv_avatar_img = Utils.findRequiredViewAsType(source, R.id.iv_avatar_img, "field 'iv_avatar_img'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Each click handler passes the clicked view itself to OnClick, which is the only link between
    // these six views and that handler.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'OnClick'");
    target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    view7f0904fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dianzan_num, "field 'tv_dianzan_num' and method 'OnClick'");
    target.tv_dianzan_num = Utils.castView(view, R.id.tv_dianzan_num, "field 'tv_dianzan_num'", TextView.class);
    view7f09053b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_comment_total = Utils.findRequiredViewAsType(source, R.id.tv_comment_total, "field 'tv_comment_total'", TextView.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    // tv_collect and iv_collect are display fields only; taps on the collect area are caught by
    // ll_collect further down.
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_dynamic, "field 'tv_bottom_dynamic' and method 'OnClick'");
    target.tv_bottom_dynamic = Utils.castView(view, R.id.tv_bottom_dynamic, "field 'tv_bottom_dynamic'", TextView.class);
    view7f090516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_delete, "field 'tv_bottom_delete' and method 'OnClick'");
    target.tv_bottom_delete = Utils.castView(view, R.id.tv_bottom_delete, "field 'tv_bottom_delete'", TextView.class);
    view7f090515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This view gets no field; the holder field keeps it only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_bottom_comment, "method 'OnClick'");
    view7f090514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'OnClick'");
    view7f0902ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local so the fields can still be nulled after this.target is cleared;
    // a second call sees null and throws.
    CircleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.iv_avatar_img = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_attention = null;
    target.banner = null;
    target.tv_title = null;
    target.tv_comment_num = null;
    target.tv_dianzan_num = null;
    target.tv_content = null;
    target.tv_comment_total = null;
    target.rv_goods = null;
    target.rv_comment = null;
    target.ll_comment = null;
    target.tv_collect = null;
    target.iv_collect = null;
    target.tv_bottom_dynamic = null;
    target.tv_bottom_delete = null;

    // Each listener is detached because the anonymous click callbacks hold a reference back to the
    // activity.
    view7f0904fc.setOnClickListener(null);
    view7f0904fc = null;
    view7f09053b.setOnClickListener(null);
    view7f09053b = null;
    view7f090516.setOnClickListener(null);
    view7f090516 = null;
    view7f090515.setOnClickListener(null);
    view7f090515 = null;
    view7f090514.setOnClickListener(null);
    view7f090514 = null;
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
  }
}
