/*
 * Binds a blind-box prize order row: image, goods name and creation time, then a status label and
 * the action buttons for that status. The button box and both buttons are hidden on each bind and
 * switched on per status, so recycled rows never carry over buttons. Statuses 1 and 3, and any
 * unlisted value, show no buttons. Clicks on both buttons reach the adapter's child-click listener
 * by view id.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.MysteryJackpotOrderEntity
import com.fenrilio.helper.glide.GlideLoader

/**
 * 盲盒抽奖订单
 * */
class MysteryJackpotOrderAdapter(data: MutableList<MysteryJackpotOrderEntity>) :
    BaseQuickAdapter<MysteryJackpotOrderEntity, BaseViewHolder>(
        R.layout.item_lottery_order,
        data
    ) {

    override fun convert(
        helper: BaseViewHolder?,
        item: MysteryJackpotOrderEntity?
    ) {

        if (item == null || helper == null) return

        val cover: ImageView = helper.getView(R.id.iv_cover)
        val statusTv: TextView = helper.getView(R.id.tv_status)
        val handleBox: LinearLayout = helper.getView(R.id.ll_button)
        val iGotIt: TextView = helper.getView(R.id.tv_button1)
        val viewLogistics: TextView = helper.getView(R.id.tv_button2)

        GlideLoader.getInstance().load(mContext, item.file, cover)
        helper.setText(R.id.tv_goods_name, item.goods_name)
        helper.setText(R.id.tv_time, item.create_time)

        handleBox.visibility = View.GONE
        iGotIt.visibility = View.GONE
        viewLogistics.visibility = View.GONE

        helper.addOnClickListener(R.id.tv_button1)
        helper.addOnClickListener(R.id.tv_button2)

        // tv_button1 means fill in the address at status 0 and confirm receipt at status 2, so a
        // click handler has to check the item's status and not just the view id. Only status 2
        // shows tv_button2.
        when (item.status) {
            0 -> {
                statusTv.text = "待领取"
                handleBox.visibility = View.VISIBLE
                iGotIt.visibility = View.VISIBLE
                iGotIt.text = "填写地址"
            }
            1 -> {
                statusTv.text = "待发货"
            }
            2 -> {
                statusTv.text = "待收货"
                handleBox.visibility = View.VISIBLE
                iGotIt.visibility = View.VISIBLE
                viewLogistics.visibility = View.VISIBLE
                iGotIt.text = "确认收货"
            }
            3 -> {
                statusTv.text = "已获得"
            }
        }

    }

}
