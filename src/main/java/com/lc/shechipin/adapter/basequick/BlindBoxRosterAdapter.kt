/*
 * Shows the blind-box roster as one item_blind_box_roster row per entry, with every value taken
 * from the entry's member_info.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.BlindBoxRosterEntity

class BlindBoxRosterAdapter(data: MutableList<BlindBoxRosterEntity>) :
    BaseQuickAdapter<BlindBoxRosterEntity, BaseViewHolder>(R.layout.item_blind_box_roster,data) {

    override fun convert(helper: BaseViewHolder?, item: BlindBoxRosterEntity?) {
        if (helper==null)return

        // Going by the code rather than the view ids, tv_title receives the nickname and tv_total
        // receives the phone number.
        helper.setText(R.id.tv_title,item!!.member_info.nickname)
        helper.setText(R.id.tv_total,item.member_info.phone)

    }

}
