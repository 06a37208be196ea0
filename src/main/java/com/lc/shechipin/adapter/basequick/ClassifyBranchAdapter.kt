/*
 * Shows each brand of a classify branch list as an item_classify_branch cell. brand_logo is loaded
 * into item_cg_img through GlideLoader, and brand_name is written to item_cg_title_tv. A null item
 * or holder leaves the cell unbound.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.httpresult.ClassifyBranchListResult
import com.fenrilio.helper.glide.GlideLoader

class ClassifyBranchAdapter(data: MutableList<ClassifyBranchListResult.DataBean.ListBean>?) :
    BaseQuickAdapter<ClassifyBranchListResult.DataBean.ListBean, BaseViewHolder>(R.layout.item_classify_branch,data) {

    override fun convert(
        helper: BaseViewHolder?,
        item: ClassifyBranchListResult.DataBean.ListBean?
    ) {

        if (item==null || helper==null)return

        val imageView = helper.getView<ImageView>(R.id.item_cg_img)
        GlideLoader.getInstance().load(mContext,item.brand_logo,imageView)
        helper.setText(R.id.item_cg_title_tv,item.brand_name)
    }

}
