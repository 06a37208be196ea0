/*
 * Shows selectable bank entries with real name, bank name and number, marking through CheckView
 * the entry whose isSelected flag is set.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.BankDataItem
import com.lc.shechipin.view.CheckView

/**
 *
 * description：选择银行卡
 */
class BankListAdapter : BaseQuickAdapter<BankDataItem, BaseViewHolder> {
    constructor(data: List<BankDataItem>?) : super(R.layout.item_bank_view, data)

    override fun convert(helper: BaseViewHolder?, item: BankDataItem?) {
        helper?.let {
            val checkView = helper.getView<CheckView>(R.id.item_bank_checkView)
            checkView.setCheck(item!!.isSelected)
            helper.setText(R.id.item_real_name_tv, item.name)
            helper.setText(R.id.item_bankname_tv, item.bank_name)
            helper.setText(R.id.item_bank_id_tv, item.bank_num)
            // The tap is registered on the whole item_bank_layout rather than the CheckView, and
            // reaches the adapter's item-child click listener.
            helper.addOnClickListener(R.id.item_bank_layout)
        }
    }

}
