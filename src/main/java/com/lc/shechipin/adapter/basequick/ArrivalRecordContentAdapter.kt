/*
 * Binds one withdrawal record entry with its date, description and a signed amount;
 * ArrivalRecordListAdapter uses it for the entries under each date.
 */
package com.lc.shechipin.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.WithdrawalRecordDataItem

/**
 *
 * description：提现记录每日数据适配器
 */
class ArrivalRecordContentAdapter : BaseQuickAdapter<WithdrawalRecordDataItem, BaseViewHolder> {
    constructor(data: List<WithdrawalRecordDataItem>) : super(R.layout.item_arrival_record_content, data) {
    }

    override fun convert(helper: BaseViewHolder?, item: WithdrawalRecordDataItem?) {
        item?.let {
            helper?.let { h->
                h.setText(R.id.tv_date,item.date)
                h.setText(R.id.tv_content,item.describe)
                // Type 1 is shown as incoming and every other type as outgoing: a price of 50.00
                // shows "+50.00" for type 1 and "-50.00" otherwise.
                if (item.type == 1){
                    h.setText(R.id.tv_price,"+"+item.price)
                }else{
                    h.setText(R.id.tv_price,"-"+item.price)
                }
            }
        }
    }

}
