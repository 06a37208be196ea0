/*
 * Shows each won-prize string in tv_prize_title of an item_blind_box_success_prize row. It binds
 * the same way as BlindBoxPrizeAdapter but uses its own layout.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R

/**
 * 中奖成功
 */
class BlindBoxSuccessPrizeAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_blind_box_success_prize,data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper==null)return

        helper.setText(R.id.tv_prize_title,item)

    }
}
