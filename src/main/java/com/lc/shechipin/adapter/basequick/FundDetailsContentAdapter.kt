/*
 * Draws one fund movement per row with its date, description and price. The price is prefixed with
 * "+" by string concatenation, so a price of 12.50 shows as +12.50. Null items are skipped.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.FundDetailsItem

class FundDetailsContentAdapter(data: MutableList<FundDetailsItem>) : BaseQuickAdapter<FundDetailsItem, BaseViewHolder>(R.layout.item_withdrawal_record_content, data) {
    override fun convert(helper: BaseViewHolder?, item: FundDetailsItem?) {
        if (item != null) {
            helper?.run {
                setText(R.id.tv_date, item.date)
                setText(R.id.tv_content, item.describe)
                setText(R.id.tv_price, "+" + item.price)
            }
        }


    }

}
