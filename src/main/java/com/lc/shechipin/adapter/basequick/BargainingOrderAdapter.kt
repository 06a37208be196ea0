/*
 * Binds orders for goods awaiting price cutting: cover, title, order number, original price, cut
 * price and amount paid, then a status label and up to three action buttons chosen by order
 * status. The button row and all three buttons are hidden first and then shown per status, so
 * reused views do not keep buttons from a previous order. The same button id stands for different
 * actions depending on status, so the item-child click handler has to read the order's status to
 * know which action was tapped.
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
import com.lc.shechipin.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

/**
 *
 * description：待砍价商品订单数据适配器
 */
class BargainingOrderAdapter : BaseQuickAdapter<OrderListEntity, BaseViewHolder>{
    constructor(data:MutableList<OrderListEntity>):super(R.layout.item_bargaining_order,data)

    override fun convert(helper: BaseViewHolder?, item: OrderListEntity?) {
        if (item != null && helper != null) {
            val iv_cover = helper.getView<ImageView>(R.id.iv_cover)
            val tv_status = helper.getView<TextView>(R.id.tv_status)
            val ll_button = helper.getView<LinearLayout>(R.id.ll_button)
            val tv_button1 = helper.getView<TextView>(R.id.tv_button1)
            val tv_button2 = helper.getView<TextView>(R.id.tv_button2)
            val tv_button3 = helper.getView<TextView>(R.id.tv_button3)
            GlideLoader.getInstance().load(mContext, item.cover, iv_cover)
            helper.setText(R.id.tv_title, item.goods_name)
            helper.setText(R.id.tv_order_no, "订单号：${item.order_number}")
            helper.setText(R.id.tv_goods_price, "原价：￥${item.goods_price}")
            // Cleared before the cut_info check so an order without a present price shows an empty
            // cut price.
            helper.setText(R.id.tv_kj_price, "")
            if (item.cut_info != null) {
                if (!TextUtil.isNull(item.cut_info.present_price)) {
                    helper.setText(R.id.tv_kj_price, item.cut_info.present_price)
                }
            }
            helper.setText(R.id.tv_pay_price, "￥${item.total_fee}")
            // All four click ids are registered even when a button ends up hidden; a GONE view is
            // not shown, so it cannot be tapped.
            helper.addOnClickListener(R.id.ll_item)
            helper.addOnClickListener(R.id.tv_button1)
            helper.addOnClickListener(R.id.tv_button2)
            helper.addOnClickListener(R.id.tv_button3)
            ll_button.visibility = View.GONE
            tv_button1.visibility = View.GONE
            tv_button2.visibility = View.GONE
            tv_button3.visibility = View.GONE
            // For example, status 3 with a non-empty refund_refuse_reason shows 待鉴定 with
            // tv_button1 "取消订单" and tv_button3 "查看原因", while tv_button2 stays hidden.
            when (item.status) {
                0 -> {
                    tv_status.text = "待付款"
                    ll_button.visibility = View.VISIBLE
                    tv_button1.visibility = View.VISIBLE
                    tv_button2.visibility = View.VISIBLE
                    tv_button1.text = "取消订单"
                    tv_button2.text = "付款"
                }
                // Statuses 1 to 4 share the same awaiting-appraisal label and buttons.
                1, 2, 3, 4 -> {
                    tv_status.text = "待鉴定"
                    ll_button.visibility = View.VISIBLE
                    tv_button1.visibility = View.VISIBLE
                    tv_button1.text = "取消订单"
                    // The reason button appears only when a refusal reason is present.
                    if (!TextUtil.isNull(item.refund_refuse_reason)) {
                        tv_button3.visibility = View.VISIBLE
                        tv_button3.text = "查看原因"
                    }
                }
                5 -> {
                    tv_status.text = "待收货"
                    ll_button.visibility = View.VISIBLE
                    tv_button1.visibility = View.VISIBLE
                    tv_button3.visibility = View.VISIBLE
                    tv_button1.text = "查看物流"
                    tv_button3.text = "确认收货"
                }
                // Completed and cancelled orders both offer only deletion.
                6 -> {
                    tv_status.text = "已完成"
                    ll_button.visibility = View.VISIBLE
                    tv_button1.visibility = View.VISIBLE
                    tv_button1.text = "删除订单"
                }
                7 -> {
                    tv_status.text = "已取消"
                    ll_button.visibility = View.VISIBLE
                    tv_button1.visibility = View.VISIBLE
                    tv_button1.text = "删除订单"
                }
                8 -> {
                    tv_status.text = "鉴定失败"
                    ll_button.visibility = View.VISIBLE
                    tv_button1.visibility = View.VISIBLE
                    tv_button1.text = "查看原因"
                }
                // Statuses 9 and 12 only set the label; the button row stays hidden from the reset
                // above.
                9 -> {
                    tv_status.text = "退款成功"
                }
                12 -> {
                    tv_status.text = "退款中"
                }
                else -> {}
            }
        }
    }

}
