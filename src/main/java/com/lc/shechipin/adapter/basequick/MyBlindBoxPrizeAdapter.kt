/*
 * Renders each prize title string of a blind box order into item_my_blind_box_prize;
 * MyBlindBoxAdapter uses it as its nested list.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R

/**
 * 我的盲盒奖品列表
 */
class MyBlindBoxPrizeAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_blind_box_prize, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper != null) {
            helper.setText(R.id.tv_prize_title,item)
        }
    }
}
