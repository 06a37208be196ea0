/*
 * Lists store-record entries by title, colouring the name main_color when isSelect is set and
 * Cr_232323 otherwise. To move the highlight, the caller updates isSelect on the entries and
 * refreshes.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.DialogStoreRecordEntity

class DialogStoreRecordAdapter(data: MutableList<DialogStoreRecordEntity>) : BaseQuickAdapter<DialogStoreRecordEntity, BaseViewHolder>(R.layout.item_dialog_store_record, data) {
    override fun convert(helper: BaseViewHolder?, item: DialogStoreRecordEntity?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_name, item.title)
            // Both branches set a colour, so a recycled row never carries over the previous row's
            // highlight.
            if (item.isSelect) {
                helper.setTextColor(R.id.tv_name, mContext.resources.getColor(R.color.main_color))
            } else {
                helper.setTextColor(R.id.tv_name, mContext.resources.getColor(R.color.Cr_232323))
            }
        }
    }
}
