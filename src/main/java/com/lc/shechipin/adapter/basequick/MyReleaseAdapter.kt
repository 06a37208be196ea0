/*
 * Binds each of the user's own listings to a row with its cover, title, price and view count. It
 * also sets up edit, off-shelf and delete buttons, and sold items hide those buttons.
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

class MyReleaseAdapter(data: List<MyReleaseEntity>) :
    BaseQuickAdapter<MyReleaseEntity, BaseViewHolder>(R.layout.item_my_release_list, data) {

    override fun convert(helper: BaseViewHolder?, item: MyReleaseEntity?) {
        if (item == null || helper == null) {
            return
        }
        val tvShadow = helper.getView<TextView>(R.id.tv_shadow)
        val ivImg = helper.getView<ImageView>(R.id.iv_img)

        GlideLoader.getInstance().load(mContext, item.cover, ivImg)

        helper.setText(R.id.tv_title, item.goods_name)
        helper.setText(R.id.tv_price, MoneyUtils.setPriceText("￥" + item.price))
        helper.setText(R.id.tv_hit, "浏览量" + item.hit)
        helper.addOnClickListener(R.id.tv_edit)
        helper.addOnClickListener(R.id.tv_off_shelf)
        helper.addOnClickListener(R.id.tv_delete)
        // Registering ll_item means a tap on the row body reports ll_item's id to the child-click
        // callback, alongside the three buttons.
        helper.addOnClickListener(R.id.ll_item)

        // setGone(id, true) shows a view and setGone(id, false) hides it. A sold item (is_sell of
        // 1) gets the sold shadow and no action buttons; any other value hides the shadow and
        // shows all three buttons.
        tvShadow.visibility = View.GONE
        if (item.is_sell == 1) {
            tvShadow.visibility = View.VISIBLE
            tvShadow.text = "已售出"
            //已售出
            helper.setGone(
                R.id.tv_edit, false
            )
            helper.setGone(R.id.tv_off_shelf, false)
            helper.setGone(R.id.tv_delete, false)
        } else {
            helper.setGone(R.id.tv_edit, true)
            helper.setGone(R.id.tv_off_shelf, true)
            helper.setGone(R.id.tv_delete, true)
        }
    }
}
