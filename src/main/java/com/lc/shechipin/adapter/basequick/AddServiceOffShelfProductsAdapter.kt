/*
 * Binds a user's released goods so they can be picked: the image, name, formatted price and a
 * checkbox. Sold items (is_sell == 1) hide the checkbox and show a sold label instead, so they
 * cannot be picked. The checkbox shows item.isSelect on every bind, and taps on it reach the owner
 * through the child click listener.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.MyReleaseEntity
import com.lc.shechipin.utils.MoneyUtils
import com.fenrilio.helper.glide.GlideLoader

class AddServiceOffShelfProductsAdapter(data: List<MyReleaseEntity>) :
    BaseQuickAdapter<MyReleaseEntity, BaseViewHolder>(R.layout.item_released_produes, data) {

    override fun convert(helper: BaseViewHolder?, item: MyReleaseEntity?) {
        if (item == null || helper == null) {
            return
        }
        val tv_goods_sell = helper.getView<TextView>(R.id.tv_goods_sell)
        val iv_goods_image = helper.getView<ImageView>(R.id.iv_goods_image)
        GlideLoader.getInstance().load(mContext, item.cover, iv_goods_image)
        helper.setText(R.id.tv_goods_title, item.goods_name)
        // The yuan sign is added before MoneyUtils.setPriceText, so the formatter receives text
        // like ￥12.5.
        helper.setText(R.id.tv_goods_money, MoneyUtils.setPriceText("￥" + item.price))
        helper.addOnClickListener(R.id.cb_select)
        val cb = helper.getView<CheckBox>(R.id.cb_select)
        if (item.is_sell == 1) {         //已卖出
            cb.visibility = View.GONE
            tv_goods_sell.visibility = View.VISIBLE
        } else {
            cb.visibility = View.VISIBLE
            tv_goods_sell.visibility = View.GONE
        }
        // Set on every bind so a recycled row cannot keep another item's check state; a hidden
        // checkbox still receives the value.
        cb.isChecked = item.isSelect
    }
}
