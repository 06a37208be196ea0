/*
 * Groups fund movements by period. Each row shows the group's date as a heading above a nested
 * list whose rows FundDetailsContentAdapter draws from the group's list. A fresh nested adapter
 * and layout manager are made on each bind.
 */
package com.lc.shechipin.adapter.basequick

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.FundDetailsItem
import com.lc.shechipin.httpresult.FundDetailsListResult

class FundDetailsListAdapter(data: MutableList<FundDetailsListResult.DataBean>?) : BaseQuickAdapter<FundDetailsListResult.DataBean, BaseViewHolder>(R.layout.item_withdrawal_record_view, data) {
    override fun convert(helper: BaseViewHolder?, item: FundDetailsListResult.DataBean?) {
        helper?.run {
            // item!! throws NullPointerException for a null item, whereas the nested content
            // adapter just skips null entries.
            setText(R.id.tv_month, item!!.date)
            val view: RecyclerView = getView(R.id.rv_withdrawal_record)
            // The group's list is passed straight to the nested adapter.
            var list: MutableList<FundDetailsItem> = item.list
            var mAdapter: FundDetailsContentAdapter = FundDetailsContentAdapter(list)
            view.layoutManager = LinearLayoutManager(mContext)
            view.adapter = mAdapter
        }

    }

}
