/*
 * Binds filter entries to the same item_screen_brand row layout as the brand adapter. It shows
 * each entry's title rather than its brand_name and styles the chip by isSelect. Unlike the brand
 * adapter, it adds no trailing arrow, so no position check is needed.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.ScreenBrandEntity

class ScreenBrandCategoryAdapter(data: List<ScreenBrandEntity>) : BaseQuickAdapter<ScreenBrandEntity, BaseViewHolder>(R.layout.item_screen_brand, data) {

    override fun convert(helper: BaseViewHolder?, item: ScreenBrandEntity?) {

        helper?.let {

            val tv_text = helper.getView<TextView>(R.id.tv_text)


            item?.let {
                tv_text.text = it.title

                //是否选中
                if (item.isSelect) {
                    // Both branches set color and background together, so recycled rows always
                    // match the current isSelect value.
                    tv_text.setTextColor(mContext.resources.getColor(R.color.Cr_E72526))
                    tv_text.background = mContext.resources.getDrawable(R.drawable.shape_solid_17e72526_corners20)
                } else {
                    tv_text.setTextColor(mContext.resources.getColor(R.color.black))
                    tv_text.background = mContext.resources.getDrawable(R.drawable.shape_f2f2f2_corners20)
                }


            }


        }
    }


}
