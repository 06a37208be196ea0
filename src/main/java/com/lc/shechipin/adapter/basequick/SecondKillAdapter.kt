/*
 * Binds flash-sale goods rows with a cover image, name, sale price and regular price. The action
 * button is then set from one adapter-wide status rather than a per-item field. The host sets
 * status (0 upcoming, 1 on sale, 2 ended, default 2), and convert reads it at bind time, so rows
 * must be rebound after a change. The row container and the button are registered as child clicks,
 * and disabling them stops those clicks for rows that cannot be bought.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.LimitIndexEntity
import com.lc.shechipin.utils.MoneyUtils
import com.fenrilio.helper.glide.GlideLoader

class SecondKillAdapter(data: List<LimitIndexEntity>) : BaseQuickAdapter<LimitIndexEntity, BaseViewHolder>(R.layout.item_second_kill_goods, data) {

    //状态 0即将开始 1正常售卖 2已结束
    var status = 2

    override fun convert(helper: BaseViewHolder, item: LimitIndexEntity?) {

        helper?.let {
            val iv_item_recommend_view = helper.getView<ImageView>(R.id.iv_item_recommend_view)
            val tv_now_go = helper.getView<TextView>(R.id.tv_now_go)
            val rl_item = helper.getView<RelativeLayout>(R.id.rl_item)
            // Both ids are registered as child clicks, so a tap on the row or the button reaches
            // the adapter's item-child click listener with the view id and position.
            helper.addOnClickListener(R.id.rl_item)
            helper.addOnClickListener(R.id.tv_now_go)

            item?.let {


                //设置图片
                GlideLoader.getInstance().load(mContext, it.cover, iv_item_recommend_view, R.mipmap.glide_170_170)
                helper.setText(R.id.tv_title, it.goods_name)
                // seckill_price and price go through different MoneyUtils formatters, and
                // MoneyUtils.setLine is applied only to the regular-price view.
                helper.setText(R.id.tv_seckill_price, MoneyUtils.getYMoney2(it.seckill_price))
                helper.setText(R.id.tv_pay_money, MoneyUtils.getYMoney(it.price))
                MoneyUtils.setLine(helper.getView<TextView>(R.id.tv_pay_money))

                // Status values other than 0, 1 or 2 match no branch, leaving the button text,
                // background and enabled flags from the row's previous binding.
                when (status) {
                    0 -> {
                        tv_now_go.text = "即将开始"
                        tv_now_go.background = mContext.resources.getDrawable(R.drawable.shape_solid_bfbfbf_corners20)
                        // Disabling both the button and the row container keeps the registered
                        // child clicks from firing before the sale starts.
                        tv_now_go.isEnabled = false
                        rl_item.isEnabled = false
                    }
                    1 -> {
                        // While the sale is running, the item's own is_sell decides. A value of 1
                        // gives the grey sold-out state, and any other value enables buying.
                        when (it.is_sell) {
                            //已抢完
                            1 -> {
                                tv_now_go.text = "已抢完"
                                tv_now_go.background = mContext.resources.getDrawable(R.drawable.shape_solid_bfbfbf_corners20)
                                tv_now_go.isEnabled = false
                                rl_item.isEnabled = false
                            }

                            else -> {
                                tv_now_go.text = "马上抢"
                                tv_now_go.background = mContext.resources.getDrawable(R.drawable.shape_solid_e72526_corners21)
                                tv_now_go.isEnabled = true
                                rl_item.isEnabled = true
                            }
                        }
                    }
                    2 -> {
                        tv_now_go.text = "已结束"
                        tv_now_go.background = mContext.resources.getDrawable(R.drawable.shape_solid_bfbfbf_corners20)
                        tv_now_go.isEnabled = false
                        rl_item.isEnabled = false

                    }
                }


            }
        }

    }


}
