/*
 * Shows one logistics company per row using its name_zh. It serves as the nested list inside
 * FillReturnGoodsLogisticsAdapter, which handles the taps. A null item passes a null text.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.FillReturnGoodsLogisticsEntity

class FillReturnGoodsLogisticsCompanyAdapter(data: MutableList<FillReturnGoodsLogisticsEntity>) :
    BaseQuickAdapter<FillReturnGoodsLogisticsEntity, BaseViewHolder>(R.layout.item_fill_return_goods_logistics_company, data) {
    override fun convert(helper: BaseViewHolder?, item: FillReturnGoodsLogisticsEntity?) {
        helper?.run {
            setText(R.id.tv_name, item?.name_zh)
        }
    }
}
