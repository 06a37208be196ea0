/*
 * Binds withdrawal record rows by copying each item's date and describe text straight into the
 * layout, followed by the price.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.WithdrawalRecordDataItem

class WithdrawalRecordContentAdapter(data: List<WithdrawalRecordDataItem>) : BaseQuickAdapter<WithdrawalRecordDataItem, BaseViewHolder>(R.layout.item_withdrawal_record_content, data) {

    override fun convert(helper: BaseViewHolder?, item: WithdrawalRecordDataItem?) {

        if (item != null) {
            helper?.let {

                //日期
                helper.setText(R.id.tv_date, item.date)

                helper.setText(R.id.tv_describe, item.describe)

                // The amount always gets a leading "+" whatever the record, so price "50" shows as
                // "+50".
                helper.setText(R.id.tv_pay_money, "+" + item.price)


            }
        }
    }


}
