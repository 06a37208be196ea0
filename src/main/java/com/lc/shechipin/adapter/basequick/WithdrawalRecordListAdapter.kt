/*
 * Shows withdrawal records grouped by date: each row sets its date label and fills a nested
 * vertical list with that group's entries through WithdrawalRecordContentAdapter.
 */
package com.lc.shechipin.adapter.basequick

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.httpresult.WithdrawalRecordListResult

class WithdrawalRecordListAdapter(data: List<WithdrawalRecordListResult.DataBean> ): BaseQuickAdapter<WithdrawalRecordListResult.DataBean, BaseViewHolder>(R.layout.item_withdrawal_record_view, data){
    override fun convert(helper: BaseViewHolder?, item: WithdrawalRecordListResult.DataBean?) {
        if (helper != null) {
            helper.setText(R.id.tv_date, item!!.date)
            var rv_with = helper.getView<RecyclerView>(R.id.rv_withdrawal_record)
            var data = item.list
            // A new inner adapter and layout manager are made on every bind, so a recycled row
            // shows only the current group's entries.
            var withdrawalRecordContentAdapter=  WithdrawalRecordContentAdapter(data)
            rv_with.layoutManager = LinearLayoutManager(mContext)
            rv_with.adapter = withdrawalRecordContentAdapter
        }
    }
}
