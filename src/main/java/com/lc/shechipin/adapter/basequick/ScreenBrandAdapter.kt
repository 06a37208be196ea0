/*
 * Binds each brand filter entry to a single TextView row from item_screen_brand. The row shows the
 * entry's brand_name, and its text color and background switch on the isSelect flag. Only the row
 * at the last adapter position gets a right-arrow drawable at its end.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.ScreenBrandEntity

class ScreenBrandAdapter(data: List<ScreenBrandEntity>) : BaseQuickAdapter<ScreenBrandEntity, BaseViewHolder>(R.layout.item_screen_brand, data) {

    override fun convert(helper: BaseViewHolder?, item: ScreenBrandEntity?) {

        helper?.let {

            val tv_text = helper.getView<TextView>(R.id.tv_text)

            // The arrow is set on the last position and cleared on every other one, because
            // recycled rows keep drawables from an earlier binding. With 5 items, only position 4
            // gets it. adapterPosition is the RecyclerView position, so any header views added to
            // this adapter would shift it relative to data.
            if (helper.adapterPosition == data.size - 1) {

                tv_text.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.resources.getDrawable(R.mipmap.ic_right_arrow), null)
            } else {
                tv_text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            item?.let {
                tv_text.text = it.brand_name

                //是否选中
                if (item.isSelect) {
                    // Each branch sets both the text color and the background, so a recycled row
                    // never keeps the other state's look.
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
