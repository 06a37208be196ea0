/*
 * Shows the goods inside one store's card on the order-confirmation screen: image, price formatted
 * by MoneyUtils, title, attribute text and quantity. Taps on the goods row go to the child click
 * listener. ConfirmOrderAdapter creates a new instance for each store card on every bind.
 */
package com.lc.shechipin.adapter.basequick;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.CarGoodItem;
import com.lc.shechipin.utils.MoneyUtils;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

public class ConfirmOrderGoodsAdapter extends BaseQuickAdapter<CarGoodItem, BaseViewHolder> {
    private Context context;

    public ConfirmOrderGoodsAdapter(Context context, List<CarGoodItem> data) {
        super(R.layout.item_confirm_order_goods_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarGoodItem item) {
        ImageView imageView = holder.getView(R.id.item_order_goods_draweeView);
        GlideLoader.getInstance().load(context,item.file,imageView);
        // The price is converted to a String before getYMoney2 formats it.
        holder.setText(R.id.item_order_goods_price_tv, MoneyUtils.getYMoney2(String.valueOf(item.price)));
        holder.setText(R.id.item_order_goods_title_tv, item.goods_name);
        holder.setText(R.id.item_order_goods_attr_tv, item.attr);
        // A number of 2 displays as ×2.
        holder.setText(R.id.item_order_goods_number_tv, "×"+item.number);
        holder.addOnClickListener(R.id.item_order_goods_layout);
    }
}
