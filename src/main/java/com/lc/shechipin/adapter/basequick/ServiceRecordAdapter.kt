/*
 * Binds service-order rows to item_service_record, showing the cover, title, order number, goods
 * price, an optional total-fee line, a status label and up to four action buttons. Each bind first
 * hides the button bar and all four buttons. The status switch then shows only the ones that state
 * uses and sets their text, so recycled rows never carry stale buttons. A click reports only the
 * view id and position, so the handler has to read the same status and order_type to know which
 * action a button showed.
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
import com.fenrilio.helper.glide.GlideLoader

class ServiceRecordAdapter(data: List<OrderListEntity>) : BaseQuickAdapter<OrderListEntity, BaseViewHolder>(R.layout.item_service_record, data) {

    override fun convert(helper: BaseViewHolder?, item: OrderListEntity?) {

        if (item != null) {
            helper?.let {
                val iv_avatar = helper.getView<ImageView>(R.id.iv_item_recommend_view)
                val tv_status = helper.getView<TextView>(R.id.tv_status)
                val ll_btn = helper.getView<LinearLayout>(R.id.ll_btn)
                val tv_btn1 = helper.getView<TextView>(R.id.tv_btn1)
                val tv_btn2 = helper.getView<TextView>(R.id.tv_btn2)
                val tv_btn3 = helper.getView<TextView>(R.id.tv_btn3)
                val tv_btn4 = helper.getView<TextView>(R.id.tv_btn4)
                val ll_price = helper.getView<LinearLayout>(R.id.ll_price)

                //加载图片
                GlideLoader.getInstance().load(mContext, item.cover, iv_avatar)
                helper.setText(R.id.tv_title, item.goods_name)
                helper.setText(R.id.tv_order_number, "订单号：" + item.order_number)
                helper.setText(R.id.tv_pay_money, MoneyUtils.setPriceText("￥" + item.goods_price))

                // This is a string comparison against "0.00". For example, total_fee "0.00" hides
                // ll_price, while "12.50" shows "￥12.50".
                if (item.total_fee != "0.00")
                {
                    helper.setText(R.id.tv_pay_price, "￥" + item.total_fee)
                    ll_price.visibility = View.VISIBLE
                }else{
                    ll_price.visibility = View.GONE
                }

                // The row and all four buttons are registered on every bind, whether or not the
                // current status makes them visible.
                helper.addOnClickListener(R.id.ll_item)

                helper.addOnClickListener(R.id.tv_btn1)
                helper.addOnClickListener(R.id.tv_btn3)
                helper.addOnClickListener(R.id.tv_btn2)
                helper.addOnClickListener(R.id.tv_btn4)

                //隐藏布局
                ll_btn.visibility = View.GONE
                // Everything starts hidden before the switch. Status values outside 0–8 therefore
                // leave no buttons, though tv_status keeps whatever text it had before.
                tv_btn1.visibility = View.GONE
                tv_btn2.visibility = View.GONE
                tv_btn3.visibility = View.GONE
                tv_btn4.visibility = View.GONE

                when (item.status) {
                    // Status 0 shows a cancel button plus a second button chosen by the same
                    // "0.00" test as above. It offers payment when a fee is due, and contacting
                    // customer service when total_fee is "0.00".
                    0 -> {
                        ll_btn.visibility = View.VISIBLE
                        tv_btn1.visibility = View.VISIBLE
                        tv_btn2.visibility = View.VISIBLE
                        tv_btn1.text = "取消订单"

                        if (item.total_fee != "0.00") {
                            tv_status.text = "待付款"
                            //待付款状态；
                            tv_btn2.text = "付款"
                        } else {
                            tv_status.text = "待联系"
                            //待联系
                            tv_btn2.text = "联系客服"
                        }

                    }
                    // Status 1 offers a single button for entering a logistics tracking number.
                    1 -> {

                        tv_status.text = "待发货"

                        ll_btn.visibility = View.VISIBLE
                        tv_btn1.visibility = View.VISIBLE
                        tv_btn1.text = "填写物流单号"
                    }
                    // Statuses 2, 3 and 4 share one display: the status text comes from
                    // order_type, and tv_btn1 offers viewing logistics. An order_type other than
                    // 2, 3 or 7 sets no status text here.
                    2, 3, 4 ->{

                        //根据不同类型显示不同文字：2:鉴定、3：保养、7：维修
                        when(item.order_type)
                        {
                            2->{
                                tv_status.text = "待鉴定"
                            }
                            3->{
                                tv_status.text = "待保养"
                            }
                            7->{
                                tv_status.text = "待维修"
                            }
                        }

                        ll_btn.visibility = View.VISIBLE
                        tv_btn1.visibility = View.VISIBLE
                        tv_btn1.text = "查看物流"

                    }
                    // Status 5 shows the result button, labelled by order_type, together with
                    // confirm receipt in tv_btn3. tv_btn4 is also made visible.
                    5 -> {
                        tv_status.text = "待收货"

                        ll_btn.visibility = View.VISIBLE
                        tv_btn1.visibility = View.VISIBLE
                        tv_btn3.visibility = View.VISIBLE
                        tv_btn4.visibility = View.VISIBLE

                        when(item.order_type)
                        {
                            2->{
                                tv_btn1.text = "鉴定结果"
                            }
                            3->{
                                tv_btn1.text = "保养结果"
                            }
                            7->{
                                tv_btn1.text = "维修结果"
                            }
                        }

                        tv_btn3.text = "确认收货"
                    }
                    6 -> {
                        tv_status.text = "已完成"

                        ll_btn.visibility = View.VISIBLE
                        tv_btn1.visibility = View.VISIBLE
                        // Unlike status 5, this falls back to the appraisal-result label for any
                        // order_type other than 3 or 7, so tv_btn1 always gets text here.
                        tv_btn1.text = when (item.order_type) {
                            3 -> "保养结果"
                            7 -> "维修结果"
                            else -> "鉴定结果"
                        }
                    }
                    // Status 7 offers only deleting the order.
                    7 -> {
                        tv_status.text = "已取消"
                        ll_btn.visibility = View.VISIBLE
                        tv_btn1.visibility = View.VISIBLE
                        tv_btn1.text = "删除订单"
                    }
                    // Status 8 names the failed service from order_type and offers viewing the
                    // reason. Other order types leave tv_status as it was.
                    8 -> {
                        //根据不同类型显示不同文字：2:鉴定、3：保养、7：维修
                        when(item.order_type)
                        {
                            2->{
                                tv_status.text = "鉴定失败"
                            }
                            3->{
                                tv_status.text = "保养失败"
                            }
                            7->{
                                tv_status.text = "维修失败"
                            }
                        }

                        ll_btn.visibility = View.VISIBLE
                        tv_btn1.visibility = View.VISIBLE
                        tv_btn1.text = "查看原因"
                    }
                }

            }
        }
    }


}
