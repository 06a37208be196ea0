/*
 * Lists the red packets usable on an order. Each row shows a CheckView following isSelected, the
 * amount formatted by MoneyUtils.getYMoney2, the title, and a validity range built from the start
 * and end times.
 */
package com.lc.shechipin.adapter.basequick;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.RedPacketItem;
import com.lc.shechipin.utils.MoneyUtils;
import com.lc.shechipin.view.CheckView;

import java.util.List;

/**
 * 订单详情
 */
public class OrderRedpacketAdapter extends BaseQuickAdapter<RedPacketItem, BaseViewHolder> {
    private Context context;

    public OrderRedpacketAdapter(Context context, List<RedPacketItem> data) {
        super(R.layout.item_order_redpacket_view, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RedPacketItem item) {
        CheckView redCheckView = holder.getView(R.id.item_order_redpacket_checkview);
        redCheckView.setCheck(item.isSelected);
        holder.setText(R.id.item_redpacket_price_tv, MoneyUtils.getYMoney2(item.actual_price));
        holder.setText(R.id.item_order_redpacket_title_tv, item.title);
        // Each end of the range passes through MoneyUtils.ChangeLineToPoint with the arguments "-"
        // and ".". The two results are then joined with a single hyphen, which is the only
        // separator this line adds between them.
        holder.setText(R.id.item_order_redpacket_time_tv, MoneyUtils.ChangeLineToPoint(item.start_time, "-", ".")+"-"+MoneyUtils.ChangeLineToPoint(item.end_time, "-", "."));
    }
}
