/*
 * Lists lottery winners by showing each record's member nickname and phone number in
 * item_lottery_roster.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.LotteryRecordEntity

class LotteryRosterAdapter(data: List<LotteryRecordEntity>) : BaseQuickAdapter<LotteryRecordEntity, BaseViewHolder>(R.layout.item_lottery_roster, data) {
    override fun convert(helper: BaseViewHolder?, item: LotteryRecordEntity?) {
        if (helper != null) {
            var tvName = helper.getView<TextView>(R.id.tv_name)
            // Both values come from the member_info of a non-null item; a null item throws through
            // item!!.
            tvName.text = item!!.member_info.nickname
            var tvPhone = helper.getView<TextView>(R.id.tv_phone)
            tvPhone.text = item.member_info.phone
        }
    }
}
