/*
 * Lists withdrawal records grouped by date: each row shows the date and a nested vertical
 * RecyclerView that renders that date's entries through ArrivalRecordContentAdapter.
 */
package com.lc.shechipin.adapter.basequick

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.httpresult.WithdrawalRecordListResult

/**
 *
 * description：提现记录数据适配器
 */
class ArrivalRecordListAdapter : BaseQuickAdapter<WithdrawalRecordListResult.DataBean, BaseViewHolder> {
    constructor(data: List<WithdrawalRecordListResult.DataBean>?) : super(R.layout.item_withdrawal_record_view, data) {}

    override fun convert(helper: BaseViewHolder?, item: WithdrawalRecordListResult.DataBean?) {
        helper?.let {

            helper.setText(R.id.tv_time,item!!.date)
            val rvWithdrawalRecord: RecyclerView = helper.getView(R.id.rv_withdrawal_record)
            val data = item.list
            // A new inner adapter and layout manager are created on every bind, so a recycled row
            // always shows the entries of the item it is now bound to.
            val adapter = ArrivalRecordContentAdapter(data)
            rvWithdrawalRecord.layoutManager = LinearLayoutManager(mContext)
            rvWithdrawalRecord.adapter = adapter

        }

    }

}
