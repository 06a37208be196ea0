/*
 * Declares a goods-list adapter over GoodsDataItem rows using the item_home_recommend_view layout.
 * Its convert writes no item data, so each row appears exactly as the layout defines it.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.GoodsDataItem

class SearchGoodsListAdapter(data: List<GoodsDataItem>) : BaseQuickAdapter<GoodsDataItem, BaseViewHolder>(R.layout.item_home_recommend_view, data) {

    override fun convert(helper: BaseViewHolder?, item: GoodsDataItem?) {
    }


}
