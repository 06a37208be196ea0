/*
 * Renders shopping-cart goods rows: image, title, price, attribute text, quantity and a selection
 * checkbox. isShow is shared by the whole adapter; setIsShow changes it and redraws every row, so
 * the checkbox area appears or disappears on all rows together. Tapping the checkbox area flips
 * the item's isSelected in place and redraws only that row. Taps on attribute, add and minus are
 * passed to the child click listener, so quantity and attribute changes are handled outside this
 * adapter.
 */
package com.lc.shechipin.adapter.basequick;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.shechipin.R;
import com.lc.shechipin.entity.CarGoodItem;
import com.lc.shechipin.utils.MoneyUtils;
import com.lc.shechipin.view.CheckView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

public class CarGoodsAdapter extends BaseQuickAdapter<CarGoodItem, BaseViewHolder> {

    /**
     * Starts false, so the checkbox areas stay hidden until setIsShow(true) is called.
     */
    private boolean isShow;

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
        // A full refresh is needed because every row reads isShow.
        notifyDataSetChanged();
    }

    private int edit_num;

    public CarGoodsAdapter(List<CarGoodItem> data) {
        super(R.layout.item_car_goods_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarGoodItem item) {
        LinearLayout goodsLayout = helper.getView(R.id.item_goods_layout);
        FrameLayout ckLayout = helper.getView(R.id.item_goods_ckLayout);
        TextView numberTv = helper.getView(R.id.item_car_calculate_number);
        TextView addTv = helper.getView(R.id.item_car_calculate_add);
        TextView minusTv = helper.getView(R.id.item_car_calculate_minus);
        RoundedImageView goodsImage = helper.getView(R.id.item_car_goods_img);

        numberTv.setText(item.number + "");
        GlideLoader.getInstance().load(mContext, item.file, goodsImage);
        helper.setText(R.id.item_car_goods_title_tv, item.goods_name);
        helper.setText(R.id.item_goods_price_tv, MoneyUtils.getYMoney2(item.price + ""));

        CheckView checkView = helper.getView(R.id.item_car_goods_checkbox);
        // Set from the item on every bind, because a recycled row may still show the previous
        // item's check state.
        checkView.setCheck(item.isSelected);
        ckLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // A new listener is made on each bind and captures the current item, so a recycled row
        // toggles the item it now shows. notifyItemChanged rebinds the row, and checkView then
        // redraws from the flipped flag.
        ckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelected = !item.isSelected;
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
        TextView attrTv = helper.getView(R.id.item_goods_attr_tv);
        attrTv.setText(item.goods_attr);
        // INVISIBLE keeps the attribute line's height, so rows with and without attributes stay
        // the same size.
        if (TextUtils.isEmpty(item.goods_attr)) {
            attrTv.setVisibility(View.INVISIBLE);
        } else {
            attrTv.setVisibility(View.VISIBLE);
        }

        // These three ids are reported to the child click listener, which must change number and
        // call a refresh for the quantity text to update.
        helper.addOnClickListener(R.id.item_goods_attr_tv);
        helper.addOnClickListener(R.id.item_car_calculate_add);
        helper.addOnClickListener(R.id.item_car_calculate_minus);

        goodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
