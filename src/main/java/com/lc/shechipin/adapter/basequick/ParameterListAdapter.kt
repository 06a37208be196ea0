/*
 * Shows product parameters as name and value rows, with a full-width colon appended to each name.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.ParameterItem

//商品参数
class ParameterListAdapter(data: List<ParameterItem>?) :
    BaseQuickAdapter<ParameterItem, BaseViewHolder>(R.layout.item_parameter_view, data) {
    /**
     * Here convert takes non-null arguments, so it needs no null guard.
     */
    override fun convert(helper: BaseViewHolder, item: ParameterItem) {
        helper.setText(R.id.item_parameter_key_tv, item.parameter_name + "：")
        helper.setText(R.id.item_parameter_value_tv, item.parameter_val)
    }
}
