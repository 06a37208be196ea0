/*
 * Binds each row of the seller's order list: cover, name, order number and prices, then a status
 * label and up to two action buttons picked from the numeric order status. Taps on the row and on
 * both buttons go to the adapter's child-click listener by view id. The same button can mean
 * different actions, so the handler must read the item's status to know what was tapped.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.MySellEntity
import com.lc.shechipin.utils.MoneyUtils
import com.fenrilio.helper.glide.GlideLoader

/**
 * 我的出售列表
 * */
class MySellAdapter(data: MutableList<MySellEntity>) :
    BaseQuickAdapter<MySellEntity, BaseViewHolder>(R.layout.item_my_sell, data) {

    override fun convert(helper: BaseViewHolder?, item: MySellEntity?) {
        if (item == null || helper == null) return

        val mCover: ImageView = helper.getView(R.id.iv_cover)
        val status: TextView = helper.getView(R.id.tv_status)
        val go: TextView = helper.getView(R.id.tv_button)
        val canCancel: TextView = helper.getView(R.id.tv_button1)

        GlideLoader.getInstance().load(mContext, item.cover, mCover)
        helper.setText(R.id.tv_goods_name, item.goods_name)
        helper.setText(R.id.tv_order_number, "订单号：${item.order_number}")
        helper.setText(R.id.tv_goods_price, MoneyUtils.setPriceText("￥${item.goods_price}"))
        helper.setText(R.id.tv_pay_price, "￥${item.total_fee}")
        helper.addOnClickListener(R.id.ll_item)
        helper.addOnClickListener(R.id.tv_button)
        helper.addOnClickListener(R.id.tv_button1)

        // Rows are recycled, so on every bind the second button is hidden and the first is shown.
        // Each status then turns on only what it needs; without this reset a row would keep the
        // buttons of the order it showed before.
        canCancel.visibility = View.GONE

        go.visibility = View.VISIBLE
        when (item.status) {
            0 -> {
                status.text = "等待买家付款"
                go.visibility = View.GONE
            }
            1 -> {
                status.text = "待发货"
                go.text = "填写物流单号"
            }
            // Statuses 2, 3 and 4 share one label and one set of buttons. Apart from status 12,
            // they are the only statuses that show the second button.
            2, 3, 4 -> {
                status.text = "待鉴定"
                go.text = "联系鉴定中心"
                canCancel.visibility = View.VISIBLE
                canCancel.text = "查看物流进度"
            }
            5 -> {
                // Status 5 splits on distribution_type: 1 shows the logistics button, and any
                // other value marks self pickup and hides it.
                if (item.distribution_type == 1) {
                    status.text = "待收货"
                    go.text = "查看物流进度"
                } else {
                    status.text = "待自提"
                    go.visibility = View.GONE
                }
            }
            6 -> {
                status.text = "已完成"
                go.visibility = View.GONE
            }
            7 -> {
                status.text = "已取消"
                go.visibility = View.GONE
            }
            8 -> {
                status.text = "退款中"
                go.text = "查看原因"
            }
            9 -> {
                status.text = "退款成功"
                go.text = "联系平台"
            }
            12 -> {
                status.text = "退款"
                go.text = "拒绝退款"
                canCancel.visibility = View.VISIBLE
                canCancel.text = "同意退款"
            }
        }

    }
}
