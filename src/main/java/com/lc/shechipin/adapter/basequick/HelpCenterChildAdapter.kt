/*
 * Shows the title of each second-level help center item in item_help_center_child; the item must
 * be non-null, because item!! throws on null.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.HelpCenterItem

/**
 * 帮助中心二级列表
 */
class HelpCenterChildAdapter(data: List<HelpCenterItem>) : BaseQuickAdapter<HelpCenterItem, BaseViewHolder>(R.layout.item_help_center_child, data) {
    override fun convert(helper: BaseViewHolder?, item: HelpCenterItem?) {
        if (helper != null) {
            helper.setText(R.id.tv_title, item!!.title)
        }
    }
}
