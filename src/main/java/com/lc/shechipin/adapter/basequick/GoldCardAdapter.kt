/*
 * Binds each gold card entry to a row of item_gold_card. Each row shows the price without
 * decimals, the title and description, and a selection icon that follows the entry's isSelect
 * flag.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.GoldCardEntity

/**
 * 金卡适配器
 */
class GoldCardAdapter(data: List<GoldCardEntity>) : BaseQuickAdapter<GoldCardEntity, BaseViewHolder>(R.layout.item_gold_card, data) {


    override fun convert(helper: BaseViewHolder?, item: GoldCardEntity?) {
        if (helper != null) {
            var select = helper.getView<TextView>(R.id.tv_select)
            if (item != null) {
                // Keeps only the text before the first dot, so "199.00" shows as "199"; a price
                // with no dot shows in full.
                helper.setText(R.id.tv_gold_card_price, item.discount_price.split(".")[0])
                helper.setText(R.id.tv_title, item.title)
                helper.setText(R.id.tv_end_time, item.describe)
                helper.setText(R.id.tv_type, item.describe)
                if (item.isSelect) {
                    select.setBackgroundResource(R.drawable.ic_select_c)
                } else {
                    select.setBackgroundResource(R.drawable.ic_select_n)
                }
            }
        }
    }
}
