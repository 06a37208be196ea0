/*
 * Fills each item_goods_list row with the goods cover image, name and price; a null item or holder
 * leaves the row untouched.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.GoodsListEntity
import com.lc.shechipin.utils.MoneyUtils
import com.fenrilio.helper.glide.GlideLoader

/**
 * 商品列表
 */
class GoodsListAdapter(data: List<GoodsListEntity>) : BaseQuickAdapter<GoodsListEntity, BaseViewHolder>(R.layout.item_goods_list, data) {
    override fun convert(helper: BaseViewHolder?, item: GoodsListEntity?) {
        if (item != null && helper != null) {
            var ivImg = helper.getView<ImageView>(R.id.iv_image)
            GlideLoader.getInstance().load(mContext, item.cover, ivImg)
            helper.setText(R.id.tv_title, item.goods_name)
            // The yuan sign is prepended before MoneyUtils.setPriceText, so a price of 88 is
            // passed in as "￥88".
            helper.setText(R.id.tv_price, MoneyUtils.setPriceText("￥" + item.price))
        }
    }
}
