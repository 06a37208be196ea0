/*
 * Binds each purchase order to a row with its cover, title, order number, prices, a status label
 * and up to four action buttons chosen by the numeric status. Taps on the row and the buttons
 * reach the adapter's child-click callback by view id. The same button id carries different labels
 * for different statuses.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.OrderListEntity
import com.lc.shechipin.utils.MoneyUtils
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

class MyBuyListAdapter(data: List<OrderListEntity>) :
    BaseQuickAdapter<OrderListEntity, BaseViewHolder>(R.layout.item_my_buy, data) {
    override fun convert(helper: BaseViewHolder?, item: OrderListEntity?) {
        if (item != null && helper != null) {
            val ivImg = helper.getView<ImageView>(R.id.iv_img)
            val tvStatus = helper.getView<TextView>(R.id.tv_status)
            val llButton = helper.getView<LinearLayout>(R.id.ll_button)
            val tvButton1 = helper.getView<TextView>(R.id.tv_button_1)
            val tvButton2 = helper.getView<TextView>(R.id.tv_button_2)
            val tvButton3 = helper.getView<TextView>(R.id.tv_button_3)
            val tvButton4 = helper.getView<TextView>(R.id.tv_button_4)

            GlideLoader.getInstance().load(mContext, item.cover, ivImg)
            helper.setText(R.id.tv_title, item.goods_name)
            helper.setText(R.id.tv_order, "订单号：" + item.order_number)
            helper.setText(R.id.tv_price, MoneyUtils.setPriceText("￥" + item.goods_price))
            helper.setText(R.id.tv_pay_price, "￥" + item.total_fee)
            // Registering these ids sends taps to the item-child click callback, so the handler
            // must check both the view id and the item's status. For example, tv_button_1 can mean
            // cancel, refund, logistics, delete or view reason.
            helper.addOnClickListener(R.id.ll_item)
            helper.addOnClickListener(R.id.tv_button_1)
            helper.addOnClickListener(R.id.tv_button_3)
            helper.addOnClickListener(R.id.tv_button_2)
            helper.addOnClickListener(R.id.tv_button_4)

            // Everything is hidden before the when so that a recycled row never keeps the buttons
            // of the order it showed before. Statuses with no branch, such as 10 or 11, end with
            // every button hidden and the status text left as the recycled view had it.
            llButton.visibility = View.GONE
            tvButton1.visibility = View.GONE
            tvButton2.visibility = View.GONE
            tvButton3.visibility = View.GONE
            tvButton4.visibility = View.GONE

            when(item.status){
                0 -> {
                    tvStatus.text = "待付款"
                    llButton.visibility = View.VISIBLE
                    tvButton1.visibility = View.VISIBLE
                    tvButton2.visibility = View.VISIBLE
                    tvButton1.text = "取消订单"
                    tvButton2.text="付款"
                }
                1,2,3,4 -> {
                    // Statuses 1 to 4 share one layout: an is_identify of 0 shows the paid label,
                    // and any other value shows the awaiting-authentication label.
                    if (item.is_identify == 0) {
                        tvStatus.text = "已支付"
                    }else {
                        tvStatus.text = "待鉴定"
                    }
                    llButton.visibility = View.VISIBLE
                    tvButton1.visibility = View.VISIBLE
                    tvButton1.text = "申请退款"
                    // When a refund refusal reason is present, button 3 is relabelled to show it,
                    // and button 4 becomes visible with whatever text the layout gives it.
                    if (!TextUtil.isNull(item.refund_refuse_reason)) {
                        tvButton4.visibility = View.VISIBLE
                        tvButton3.visibility = View.VISIBLE
                        tvButton3.text = "拒绝原因"
                    }
                }
                5 -> {
                    // Only a distribution_type of 1 gets the logistics button; any other value
                    // takes the self-pickup label. Both paths show the confirm-receipt button.
                    if (item.distribution_type == 1) {
                        tvStatus.text = "待收货"
                        tvButton1.visibility = View.VISIBLE
                        tvButton1.text = "查看物流"
                    }else {
                        tvStatus.text = "待自提"
                    }
                    llButton.visibility = View.VISIBLE
                    tvButton3.visibility = View.VISIBLE
                    tvButton3.text = "确认收货"
                }
                6 -> {
                    tvStatus.text = "已完成"
                    llButton.visibility = View.VISIBLE
                    tvButton1.visibility = View.VISIBLE
                    tvButton1.text = "删除订单"
                }
                7 -> {
                    tvStatus.text = "已取消"
                    llButton.visibility = View.VISIBLE
                    tvButton1.visibility = View.VISIBLE
                    tvButton1.text = "删除订单"
                }
                8 -> {
                    tvStatus.text = "鉴定失败"
                    llButton.visibility = View.VISIBLE
                    tvButton1.visibility = View.VISIBLE
                    tvButton1.text = "查看原因"
                }
                // Statuses 9 and 12 set only the label, so the button bar stays hidden from the
                // reset above.
                9 -> {
                    tvStatus.text = "退款成功"
                }
                12 -> {
                    tvStatus.text = "退款中"
                }
            }
        }
    }
}
