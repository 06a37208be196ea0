/*
 * Shows the hot brands as logo-only cells of item_classify_hot. Each DataBean's brand_logo is
 * loaded into iv_branch through GlideLoader, and no text is set.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.ClassifyHotEntity
import com.fenrilio.helper.glide.GlideLoader

class ClassifyHotAdapter(data: MutableList<ClassifyHotEntity.DataBean>) : BaseQuickAdapter<ClassifyHotEntity.DataBean, BaseViewHolder>(R.layout.item_classify_hot,data) {

    override fun convert(helper: BaseViewHolder?, item: ClassifyHotEntity.DataBean?) {
        if (helper==null)return

        val imageView = helper.getView<ImageView>(R.id.iv_branch)
        GlideLoader.getInstance().load(mContext,item!!.brand_logo,imageView)
    }
}
