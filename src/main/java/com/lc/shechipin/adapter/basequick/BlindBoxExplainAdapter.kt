/*
 * Shows each string of the list as the text of tv_explain in its own item_blind_box_explain row. A
 * missing holder leaves the row unbound.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R

class BlindBoxExplainAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_blind_box_explain,data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper==null) return

        helper.setText(R.id.tv_explain,item)

    }

}
