/*
 * Shows browsing history grouped by date. Each DataBean row shows its date and hosts a nested
 * RecyclerView, whose BrowsingHistoryContentAdapter draws that day's entries. The isShow flag is
 * copied into every entry before the nested adapter is built, so setting isShow and then rebinding
 * switches all rows into or out of selection mode. Child clicks in a nested list are passed to the
 * registered OnItemClick, together with the day's entry count and that nested adapter.
 */
package com.lc.shechipin.adapter.basequick

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.R
import com.lc.shechipin.entity.BrowsingHistoryEntity
import com.lc.shechipin.httpresult.BrowsingHistoryResult

class BrowsingHistoryAdapter(data: MutableList<BrowsingHistoryResult.DataBean>?) :
    BaseQuickAdapter<BrowsingHistoryResult.DataBean, BaseViewHolder>(R.layout.item_browsing_history_view,data) {

    private var mOnItemClick: OnItemClick? = null
    var isShow = false

    interface OnItemClick {
        /**
         * position is the index within one day's list, not within the outer list, and size is that
         * day's entry count.
         */
        fun onItemClick(view: View, position: Int, size: Int, mAdapter: BrowsingHistoryContentAdapter)
    }

    fun setOnItemClick(mOnItemClick: OnItemClick?) {
        this.mOnItemClick = mOnItemClick
    }

    override fun convert(helper: BaseViewHolder?, item: BrowsingHistoryResult.DataBean?) {
        if (item==null ||helper==null)return

        helper.setText(R.id.tv_datetime,item.date)
        val rvBrowsingHistory = helper.getView<RecyclerView>(R.id.rv_browsing_history)
        // pass the selection mode on to every entry of the day
        if (isShow) {
            val size = item.list.size
            for (i in 0 until size) {
                item.list[i].isShow = true
            }
        } else {
            val size = item.list.size
            for (i in 0 until size) {
                item.list[i].isShow = false
            }
        }
        val list: MutableList<BrowsingHistoryEntity> = item.list
        val adapter = BrowsingHistoryContentAdapter(list)
        rvBrowsingHistory!!.layoutManager = LinearLayoutManager(mContext)
        rvBrowsingHistory.adapter = adapter
        adapter!!.setOnItemChildClickListener { _, view, i ->

            if (mOnItemClick != null) {
                mOnItemClick!!.onItemClick(view, i,item.list.size, adapter)
            }

        }
    }

}
