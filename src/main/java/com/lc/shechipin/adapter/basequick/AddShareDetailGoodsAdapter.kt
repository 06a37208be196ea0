/*
 * Lists the goods chosen for a new share entry, showing each one's cover image, name and price
 * with the yuan sign. It registers no click listeners, and its data list may be passed as null.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.AddShareDetailGoodsEntity
import com.lc.shechipin.utils.MoneyUtils
import com.fenrilio.helper.glide.GlideLoader

/**
 *  新增分享,商品数据列表
 */

class AddShareDetailGoodsAdapter(data: List<AddShareDetailGoodsEntity>?) :
    BaseQuickAdapter<AddShareDetailGoodsEntity, BaseViewHolder>(R.layout.item_add_share_detail_goods, data) {
    override fun convert(helper: BaseViewHolder?, item: AddShareDetailGoodsEntity?) {
        if (item == null || helper == null) {
            return
        }
        val iv_goods_image = helper.getView<ImageView>(R.id.iv_goods_image)
        GlideLoader.getInstance().load(mContext, item.cover, iv_goods_image)
        helper.setText(R.id.tv_goods_title, item.goods_name)
        // The sign is joined before setPriceText runs, so the formatter gets e.g. ￥12.5 rather
        // than the bare number.
        helper.setText(R.id.tv_goods_money, MoneyUtils.setPriceText("￥" + item.price))
    }
}
