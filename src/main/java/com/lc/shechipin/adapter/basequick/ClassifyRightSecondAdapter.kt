/*
 * Binds each classify item as a grid cell, loading its image from item.file through GlideLoader
 * and showing its title. Null items are skipped entirely, so such a cell keeps whatever its
 * recycled view last displayed.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.ClassifyRightItem
import com.fenrilio.helper.glide.GlideLoader

class ClassifyRightSecondAdapter(data: MutableList<ClassifyRightItem>?) : BaseQuickAdapter<ClassifyRightItem, BaseViewHolder>(R.layout.item_classify_grid_view, data) {

    override fun convert(helper: BaseViewHolder?, item: ClassifyRightItem?) {
        if (item != null) {
            helper?.run {
                val view: ImageView = getView(R.id.item_cg_img)
                GlideLoader.getInstance().load(mContext, item.file, view)
                setText(R.id.item_cg_title_tv, item.title)
            }
        }
    }

}
