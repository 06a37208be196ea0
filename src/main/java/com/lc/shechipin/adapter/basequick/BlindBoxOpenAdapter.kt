/*
 * Renders the blind-box entries as rows of item_blind_box_open. Only each entity's title is
 * written, into tv_title, and no other BlindBoxEntity field is shown.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.BlindBoxEntity

/**
 * 盲盒抽奖
 */
class BlindBoxOpenAdapter(data: MutableList<BlindBoxEntity>) :
    BaseQuickAdapter<BlindBoxEntity, BaseViewHolder>(R.layout.item_blind_box_open,data) {
    override fun convert(helper: BaseViewHolder?, item: BlindBoxEntity?) {
        if (helper==null)return

        helper.setText(R.id.tv_title, item!!.title)
    }
}
