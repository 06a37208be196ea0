/*
 * Binds each left-column classify item to a row showing its title. The row is styled by the item's
 * own isSelected flag: red text on white for a selected item, black text on a transparent
 * background otherwise. The caller moves the highlight by changing the flags and refreshing the
 * adapter.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.ClassifyLeftItem

class ClassifyLeftListAdapter(data: MutableList<ClassifyLeftItem>?) : BaseQuickAdapter<ClassifyLeftItem, BaseViewHolder>(R.layout.item_classify_left_view, data) {

    override fun convert(helper: BaseViewHolder?, item: ClassifyLeftItem?) {
        helper?.run {
            setText(R.id.item_c_title_tv, item?.title)
            var titleTv = getView<TextView>(R.id.item_c_title_tv)
            var layout = getView<LinearLayout>(R.id.item_cleft_layout)
            // A null item takes the unselected branch. Both branches set colour and background, so
            // a recycled row never keeps a previous highlight.
            if (item != null && item.isSelected) {
                titleTv.setTextColor(mContext.resources.getColor(R.color.Cr_E72526))
                layout.setBackgroundColor(mContext.resources.getColor(R.color.white))
            } else {
                titleTv.setTextColor(mContext.resources.getColor(R.color.black))
                layout.setBackgroundColor(mContext.resources.getColor(R.color.transparent))
            }
        }
    }

}
