/*
 * Declares a shop-brand adapter over ShopRecommendEntity rows using the item_shop_brand layout.
 * Its convert writes no item data, so each row appears as the layout defines it.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.ShopRecommendEntity

class ShopBrandAdapter(data: List<ShopRecommendEntity>) : BaseQuickAdapter<ShopRecommendEntity, BaseViewHolder>(R.layout.item_shop_brand, data) {

    override fun convert(helper: BaseViewHolder?, item: ShopRecommendEntity?) {
    }


}
