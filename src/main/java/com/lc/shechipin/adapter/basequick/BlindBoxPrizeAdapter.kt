/*
 * Shows each prize-list string, as given and without formatting, in tv_prize_title of an
 * item_blind_box_prize row.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R

/**
 * 中奖名单
 */
class BlindBoxPrizeAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_blind_box_prize,data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper==null)return

        helper.setText(R.id.tv_prize_title,item)


    }
}
