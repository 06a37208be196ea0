/*
 * Binds a published product row with image, title and price, plus a select checkbox whose clicks
 * go to the child-click listener. Sold items get an overlay label.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.MyReleaseEntity
import com.lc.shechipin.utils.MoneyUtils
import com.fenrilio.helper.glide.GlideLoader

/**
 * 已发布
 * */
class ReleasedProductsAdapter(data: MutableList<MyReleaseEntity>) :
    BaseQuickAdapter<MyReleaseEntity, BaseViewHolder>(R.layout.item_released_produes, data) {

    override fun convert(
        helper: BaseViewHolder?,
        item: MyReleaseEntity?
    ) {
        if (item == null || helper == null) return

        val iv_goods_image: ImageView = helper.getView(R.id.iv_goods_image)
        GlideLoader.getInstance().load(mContext, item.cover, iv_goods_image)
        helper.setText(R.id.tv_goods_title, item.goods_name)
        helper.setText(R.id.tv_goods_price, MoneyUtils.setPriceText("￥${item.price}"))
        helper.addOnClickListener(R.id.cb_select)

        val mShadow: TextView = helper.getView(R.id.tv_shadow)

        // The overlay is hidden on every bind and shown only when is_sell is 1. This keeps a
        // recycled row that held a sold item from leaving the label on an unsold one.
        mShadow.visibility = View.GONE
        // 已售出时显示遮罩
        if (item.is_sell == 1) {
            mShadow.visibility = View.VISIBLE
            mShadow.text = "已售出"
        }

    }

}
