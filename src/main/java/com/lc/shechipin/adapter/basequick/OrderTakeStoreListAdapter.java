/*
 * Binds pickup stores to rows. A CheckView follows each item's isSelected, and the store name,
 * contact phone, opening hours and full address are written as text.
 */
package com.lc.shechipin.adapter.basequick;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.TakeFreightItem;
import com.lc.shechipin.view.CheckView;

import java.util.List;

/**
 * 自提门店适配器
 */
public class OrderTakeStoreListAdapter extends BaseQuickAdapter<TakeFreightItem, BaseViewHolder> {
    private Context context;

    public OrderTakeStoreListAdapter(Context context, List<TakeFreightItem> data) {
        super(R.layout.item_order_take_store_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TakeFreightItem item) {
        CheckView checkView = holder.getView(R.id.item_take_checkbox);
        checkView.setCheck(item.isSelected);
        holder.setText(R.id.item_take_store_title_tv, item.take_name);
        holder.setText(R.id.item_take_store_phone_tv, item.contacts_phone);
        // Opening hours appear as start_hours and end_hours joined by one hyphen, with no other
        // formatting applied.
        holder.setText(R.id.item_take_time_tv, item.start_hours + "-" + item.end_hours);
        // Province, city, area and street are concatenated without separators. By Java string
        // concatenation, a null part appears as the text null.
        holder.setText(R.id.item_take_address_tv, item.province + item.city + item.area + item.address);
    }
}
