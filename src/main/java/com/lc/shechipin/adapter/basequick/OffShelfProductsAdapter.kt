/*
 * Binds a delisted product row with cover, name, price and view count, and wires four child-click
 * targets. It keeps no state and shows the same buttons for every item.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.MyReleaseEntity
import com.lc.shechipin.utils.MoneyUtils
import com.fenrilio.helper.glide.GlideLoader

/**
 * 下架商品
 * */
class OffShelfProductsAdapter(data: MutableList<MyReleaseEntity>) :
    BaseQuickAdapter<MyReleaseEntity, BaseViewHolder>(R.layout.item_off_shelf_products, data) {

    override fun convert(
        helper: BaseViewHolder?,
        item: MyReleaseEntity?
    ) {
        if (item == null || helper == null) return

        val iv_goods_image: ImageView = helper.getView(R.id.iv_cover)
        GlideLoader.getInstance().load(mContext, item.cover, iv_goods_image)
        helper.setText(R.id.tv_goods_name, item.goods_name)
        // The yuan sign is prefixed before the text goes to MoneyUtils.setPriceText.
        helper.setText(R.id.tv_goods_price, MoneyUtils.setPriceText("￥${item.price}"))
        // The view count follows the 浏览量 label directly, with no separator.
        helper.setText(R.id.tv_hit,"浏览量${item.hit}")

        // The reissue, delete, edit and row taps are all told apart by view id in the list's child
        // click listener.
        helper.addOnClickListener(R.id.tv_reissue)
        helper.addOnClickListener(R.id.tv_delete)
        helper.addOnClickListener(R.id.tv_edit)
        helper.addOnClickListener(R.id.ll_item)

    }

}
