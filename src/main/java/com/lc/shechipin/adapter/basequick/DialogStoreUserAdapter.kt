/*
 * Lists store users by their member name, reusing the row layout of DialogStoreRecordAdapter. The
 * name is coloured main_color when isSelect is set and Cr_232323 otherwise.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.DialogStoreUserEntity

class DialogStoreUserAdapter(data: MutableList<DialogStoreUserEntity>) : BaseQuickAdapter<DialogStoreUserEntity, BaseViewHolder>(R.layout.item_dialog_store_record, data) {
    override fun convert(helper: BaseViewHolder?, item: DialogStoreUserEntity?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_name, item.member.name)
            // Both branches set a colour, so a recycled row cannot keep an earlier selection
            // colour.
            if (item.isSelect) {
                helper.setTextColor(R.id.tv_name, mContext.resources.getColor(R.color.main_color))
            } else {
                helper.setTextColor(R.id.tv_name, mContext.resources.getColor(R.color.Cr_232323))
            }
        }
    }
}
