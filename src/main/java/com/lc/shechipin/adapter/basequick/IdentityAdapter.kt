/*
 * Renders each identity choice as a checkbox labelled with its name and checked from isSelected.
 * The checkbox is registered as a child click so the screen can change the selection.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.httpresult.IdentityResult

/**
 * 身份选择
 */
class IdentityAdapter(data: MutableList<IdentityResult.DataBean>?) : BaseQuickAdapter<IdentityResult.DataBean, BaseViewHolder>(R.layout.item_identity, data) {

    override fun convert(helper: BaseViewHolder?, item: IdentityResult.DataBean?) {
        if (helper != null) {
            val cb_identity = helper.getView<CheckBox>(R.id.cb_identity)
            cb_identity.text = item?.name
            // The item must be non-null here: a null item makes isSelected null, and !! then
            // throws.
            cb_identity.isChecked = item?.isSelected!!
            helper.addOnClickListener(R.id.cb_identity)
        }
    }
}
