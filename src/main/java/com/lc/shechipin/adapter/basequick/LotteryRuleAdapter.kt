/*
 * Shows the lottery rules as a numbered list of plain strings.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R

class LotteryRuleAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_lottery_rule, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper != null) {
            // Numbers are one-based from the holder's layout position, so the first row shows "1".
            helper.setText(R.id.tv_rule_num, (helper.layoutPosition + 1).toString())
            helper.setText(R.id.tv_rule_content, item)
        }
    }
}
