/*
 * Lays out a parcel-tracking timeline. An entry flagged isFirst uses the top block and shows the
 * status text supplied through setState; other entries use the middle block with a fixed
 * in-transit label. Each row shows a date slice of time, a clock slice of ftime, the context text,
 * and the address behind a receiving-address label. setState must run before rows bind, because
 * the top row reads state while binding.
 */
package com.lc.shechipin.adapter.basequick;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.LogisticsDataItem;

import java.util.List;

/**
 * 物流信息
 */
public class LogisticsListAdapter extends BaseQuickAdapter<LogisticsDataItem, BaseViewHolder> {
    /**
     * Status text for the isFirst row only. It stays null until setState is called.
     */
    private String state;

    public void setState(String state) {
        this.state = state;
    }

    public LogisticsListAdapter(List<LogisticsDataItem> data) {
        super(R.layout.item_logistics_view, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogisticsDataItem item) {
        LinearLayout top_layout = holder.getView(R.id.item_logistics_top_layout);
        LinearLayout middle_layout = holder.getView(R.id.item_logistics_middle_layout);
        TextView item_logistics_end_tv = holder.getView(R.id.item_logistics_end_tv);
        TextView tv_line = holder.getView(R.id.tv_line);

        if (item.isFirst) {
            top_layout.setVisibility(View.VISIBLE);
            middle_layout.setVisibility(View.GONE);
            item_logistics_end_tv.setVisibility(View.GONE);
            // time needs at least 10 characters and ftime at least 11, or substring throws. For
            // the form yyyy-MM-dd HH:mm:ss, substring(5, 10) yields MM-dd and substring(11) yields
            // HH:mm:ss.
            holder.setText(R.id.item_logistics_top_time_tv1, item.time.substring(5, 10));
            holder.setText(R.id.item_logistics_top_time_tv2, item.ftime.substring(11, item.ftime.length()));
            holder.setText(R.id.item_logistics_top_status_tv1, state);
            holder.setText(R.id.item_logistics_top_status_tv2, item.context);
        } else {
            top_layout.setVisibility(View.GONE);
            item_logistics_end_tv.setVisibility(View.GONE);
            middle_layout.setVisibility(View.VISIBLE);
            holder.setText(R.id.item_logistics_middle_time_tv1, item.time.substring(5, 10));
            holder.setText(R.id.item_logistics_middle_time_tv2, item.ftime.substring(11, item.ftime.length()));
            holder.setText(R.id.item_logistics_middle_status_tv1, "运输中");
            holder.setText(R.id.item_logistics_middle_status_tv2, item.context);
        }

        Log.e("pos", holder.getLayoutPosition() + "-----");
        // Layout position counts header rows. The row whose layout position equals the data size
        // shows the end text and hides the connector line tv_line. Every other row hides the end
        // text and shows the line. The else branch also resets views that were recycled from that
        // end row.
        if (holder.getLayoutPosition() == getData().size()) {
            item_logistics_end_tv.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.GONE);
        } else {
            item_logistics_end_tv.setVisibility(View.GONE);
            tv_line.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.item_logistics_address_tv, "[收货地址]" + item.address);
    }


}
