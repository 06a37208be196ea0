/*
 * Renders bank cards for the payment screen as checkboxes whose checked state mirrors each item's
 * isSelect flag; a checkbox tap is sent to the adapter's item-child click listener.
 */
package com.lc.shechipin.adapter.basequick

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.BankCardItem

/**
 *
 * description：银行卡列表数据适配器（用于支付界面）
 */
class BankCardPayListAdapter : BaseQuickAdapter<BankCardItem, BaseViewHolder> {
    constructor(data: List<BankCardItem>?) : super(R.layout.item_bank_card_pay, data) {
    }

    override fun convert(helper: BaseViewHolder?, item: BankCardItem?) {
        helper?.let { h ->
            val cb = h.getView<CheckBox>(R.id.bank_cb)
            cb.isChecked = item!!.isSelect
            h.addOnClickListener(R.id.bank_cb)
        }
    }

}
