/*
 * Binds store order rows with the buyer's avatar (passing a default-avatar resource), the buyer's
 * name, the purchased goods and the payout amount prefixed with "¥". It then sets an audit label
 * and two action buttons. Per the file's comment, order_store_audit 1 means approved, 2 pending
 * and 3 rejected. Only pending rows show tv_btn1 and tv_btn2, which are registered as child clicks
 * for the host to handle.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.StoreOrderItem
import com.fenrilio.helper.glide.GlideLoader

class StoreOrderListAdapter(data: List<StoreOrderItem>) : BaseQuickAdapter<StoreOrderItem, BaseViewHolder>(R.layout.item_store_order, data) {

    override fun convert(helper: BaseViewHolder?, item: StoreOrderItem?) {

        if (item != null) {

            if (helper != null) {
                //图片
                val iv_avatar = helper?.getView<ImageView>(R.id.iv_avatar)
                GlideLoader.getInstance().load(mContext, item.member_avatar, iv_avatar, R.mipmap.my_default_avatar)

                //名字
                helper.setText(R.id.tv_name, item.member_name)

                //设置商品名
                helper.setText(R.id.tv_shop_goods, "购买商品：" + item.goods_name)

                //支出金额
                helper.setText(R.id.tv_pay_money, "需要支出：¥" + item.order_total_fee)

                //是否具体显示根据审核状态: 1 审核通过 2 待审核 3 审核不通过
                when (item.order_store_audit) {
                    // The second argument of setGone means "visible". True shows both buttons for
                    // a pending audit, and false removes them once a decision exists. Any other
                    // audit value leaves the label and buttons as previously bound.
                    2 -> {
                        helper.setText(R.id.tv_status, "待审核")
                        helper.setGone(R.id.tv_btn1, true)
                        helper.setGone(R.id.tv_btn2, true)
                    }
                    1 -> {
                        helper.setText(R.id.tv_status, "通过")
                        helper.setGone(R.id.tv_btn1, false)
                        helper.setGone(R.id.tv_btn2, false)
                    }
                    3 -> {
                        helper.setText(R.id.tv_status, "未通过")
                        helper.setGone(R.id.tv_btn1, false)
                        helper.setGone(R.id.tv_btn2, false)
                    }
                }


                //添加点击事件
                helper.addOnClickListener(R.id.tv_btn1).addOnClickListener(R.id.tv_btn2)
            }
        }


    }


}
