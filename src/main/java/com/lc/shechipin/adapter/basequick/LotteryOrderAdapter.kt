/*
 * Binds lottery prize orders to rows showing the prize image, title, creation time, a status label
 * and up to two action buttons. The status string selects the label and which buttons appear. Both
 * buttons are registered as child clicks on every bind, so the hosting screen decides by status
 * what a tap means.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.LotteryOrderEntity
import com.fenrilio.helper.glide.GlideLoader

class LotteryOrderAdapter(data: List<LotteryOrderEntity>) : BaseQuickAdapter<LotteryOrderEntity, BaseViewHolder>(R.layout.item_lottery_order, data) {

    override fun convert(helper: BaseViewHolder?, item: LotteryOrderEntity?) {
        if (item != null && helper != null) {
            var ivImg = helper.getView<ImageView>(R.id.iv_image)
            var tvStatus = helper.getView<TextView>(R.id.tv_status)
            var llBtn = helper.getView<LinearLayout>(R.id.ll_btn)
            var tvFirst = helper.getView<TextView>(R.id.tv_first)
            var tvSecond = helper.getView<TextView>(R.id.tv_second)
            GlideLoader.getInstance().load(mContext, item.file, ivImg)
            helper.setText(R.id.tv_title, item.prize_title)
            helper.setText(R.id.tv_create_time, item.create_time)
            // Everything starts hidden on each bind so a recycled row never keeps buttons from an
            // earlier order; only the matching status branch turns them back on.
            llBtn.visibility = View.GONE
            tvFirst.visibility = View.GONE
            tvSecond.visibility = View.GONE
            helper.addOnClickListener(R.id.tv_first)
            helper.addOnClickListener(R.id.tv_second)

                // Status "0" shows only the fill-address button, and "2" shows both buttons with
                // the first reading confirm receipt. Statuses "1" and "3" and any other value show
                // no buttons.
                when (item.status) {
                    "0" -> {
                        tvStatus.text = "待领取"
                        llBtn.visibility = View.VISIBLE
                        tvFirst.visibility = View.VISIBLE
                        tvFirst.text = "填写地址"
                    }
                    "1" -> {
                        tvStatus.text = "待发货"
                    }
                    "2" -> {
                        tvStatus.text = "待收货"
                        llBtn.visibility = View.VISIBLE
                        tvFirst.visibility = View.VISIBLE
                        tvSecond.visibility = View.VISIBLE
                        tvFirst.text = "确认收货"
                    }
                    "3" -> {
                        tvStatus.text = "已获得"
                    }
                }
        }
    }
}
