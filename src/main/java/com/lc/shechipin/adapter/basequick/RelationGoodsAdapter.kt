/*
 * Binds a related-goods row with image, title and price, and registers the delete icon for child
 * clicks by view id.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.MyReleaseEntity
import com.lc.shechipin.utils.MoneyUtils
import com.fenrilio.helper.glide.GlideLoader

class RelationGoodsAdapter(data: MutableList<MyReleaseEntity>) :
    BaseQuickAdapter<MyReleaseEntity, BaseViewHolder>(R.layout.item_relation_goods, data) {

    override fun convert(
        helper: BaseViewHolder?,
        item: MyReleaseEntity?
    ) {
        if (helper == null) return

        val iv_goods_image: ImageView = helper.getView(R.id.iv_goods_image)
        GlideLoader.getInstance().load(mContext, item!!.cover, iv_goods_image)
        helper.addOnClickListener(R.id.iv_delete)
        helper.setText(R.id.tv_goods_title, item.goods_name)
        // As in the other product rows, the yuan sign is added before MoneyUtils.setPriceText
        // handles the text.
        helper.setText(R.id.tv_goods_price, MoneyUtils.setPriceText("￥${item.price}"))
    }

}
