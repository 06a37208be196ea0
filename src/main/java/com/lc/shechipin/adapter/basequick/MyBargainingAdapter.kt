/*
 * Binds the user's bargaining orders to rows with cover, name, original price, current cut price,
 * a status label and up to two action buttons. The adapter is created without data, so its rows
 * come from a list supplied later. The row and both buttons are registered as child clicks.
 * Because the same text can sit on different buttons depending on status, click handling must
 * check the status as well as the button id.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.BargainingOrderEntity
import com.fenrilio.helper.glide.GlideLoader

class MyBargainingAdapter : BaseQuickAdapter<BargainingOrderEntity, BaseViewHolder>(R.layout.item_my_bargaining) {
    override fun convert(helper: BaseViewHolder?, item: BargainingOrderEntity?) {
        if (item != null && helper != null) {
            helper.addOnClickListener(R.id.ll_item)
            helper.addOnClickListener(R.id.tv_first)
            helper.addOnClickListener(R.id.tv_second)
            var ivImage = helper.getView<ImageView>(R.id.iv_image)
            var tvStatus = helper.getView<TextView>(R.id.tv_status)
            var tvCut = helper.getView<TextView>(R.id.tv_cut)
            var tvFirst = helper.getView<TextView>(R.id.tv_first)
            var tvSecond = helper.getView<TextView>(R.id.tv_second)
            GlideLoader.getInstance().load(mContext, item.cover, ivImage)
            helper.setText(R.id.tv_title, item.goods_name)
            helper.setText(R.id.tv_original_price, "原价：￥" + item.original_price)
            helper.setText(R.id.tv_cut_price, item.cut_price)
            // Both buttons are hidden first so recycled rows start clean; each status branch below
            // turns on only what it needs.
            tvFirst.visibility = View.GONE
            tvSecond.visibility = View.GONE
            when (item.status) {
                1 -> {
                    helper.setText(R.id.tv_cut, "已砍" + item.already_cut_price + "元")
                    tvCut.visibility = View.VISIBLE
                    tvStatus.text = "进行中"
                    tvFirst.visibility = View.VISIBLE
                    tvSecond.visibility = View.VISIBLE
                    tvFirst.text = "付款"
                    tvSecond.text = "继续砍价"
                }
                2 -> {
                    helper.setText(R.id.tv_cut, "已砍" + item.already_cut_price + "元")
                    tvCut.visibility = View.VISIBLE
                    tvStatus.text = "成功"
                    // An unpaid success puts the pay action on the second button, while a paid one
                    // shows view details on the first.
                    if (item.is_pay==0) {
                        tvSecond.visibility = View.VISIBLE
                        tvSecond.text = "付款"
                    } else {
                        tvFirst.visibility = View.VISIBLE
                        tvFirst.text = "查看详情"
                    }
                }
                3 -> {
                    tvCut.visibility = View.GONE
                    tvStatus.text = "失败"
                    tvFirst.visibility = View.VISIBLE
                    tvFirst.text = "重砍一个"
                }
                else -> {
                    tvCut.visibility = View.GONE
                }
            }
        }
    }
}
