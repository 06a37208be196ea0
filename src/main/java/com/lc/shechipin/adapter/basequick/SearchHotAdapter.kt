/*
 * Fills each hot-search row with its keyword and shows or hides the hot icon according to the
 * entry's is_hot value.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.SearchHotEntity

class SearchHotAdapter(data: List<SearchHotEntity>) : BaseQuickAdapter<SearchHotEntity, BaseViewHolder>(R.layout.item_search_hot, data) {

    override fun convert(helper: BaseViewHolder?, item: SearchHotEntity?) {

        helper?.let {
            item?.let {
                helper.setText(R.id.tv_title, it.keyword)
                // The boolean passed to setGone means "visible". The icon shows only when is_hot
                // equals 1, and any other value, including 0, hides it.
                helper.setGone(R.id.iv_search_hot, it.is_hot == 1)
            }
        }
    }


}
