/*
 * Looks up the prize logistics screen's list and refresh layout by id and stores them on the
 * activity, and clears both fields on unbind. Construction must follow setContentView, because the
 * lookup throws when an id is missing. unbind works only once: it nulls its own target, so a
 * second call throws IllegalStateException.
 */
package com.lc.shechipin.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.shechipin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LogisticsLotteryDetailsActivity_ViewBinding implements Unbinder {
  private LogisticsLotteryDetailsActivity target;

  public LogisticsLotteryDetailsActivity_ViewBinding(LogisticsLotteryDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsLotteryDetailsActivity_ViewBinding(LogisticsLotteryDetailsActivity target,
      View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.logistics_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.logistics_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LogisticsLotteryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.smartRefreshLayout = null;
  }
}
