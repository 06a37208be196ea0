/*
 * Shows an order's delivery options as rows. Each row has a CheckView mirroring isSelected, the
 * option name, and an extra content text that appears for just one type key.
 */
package com.lc.shechipin.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.OrderFreightTypeItem;
import com.lc.shechipin.view.CheckView;

import java.util.List;

/**
 * 订单详情
 */
public class OrderFreightTypeAdapter extends BaseQuickAdapter<OrderFreightTypeItem,BaseViewHolder> {

    public OrderFreightTypeAdapter(List<OrderFreightTypeItem> data) {
        super(R.layout.item_order_freight_view, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderFreightTypeItem item) {
        CheckView itemTypeCheckView=holder.getView(R.id.item_type_checkView);
        itemTypeCheckView.setCheck(item.isSelected);
        holder.setText(R.id.item_type_title_tv,item.name);
        // equals is called on item.type, so a null type throws. Every type other than
        // shunfeng_freight_sup hides the content text.
        holder.setVisible(R.id.item_type_content_tv,item.type.equals("shunfeng_freight_sup"));
    }
}
