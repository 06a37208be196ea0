/*
 * Loads a list of records once on open and again on each pull-to-refresh, and shows them in a
 * RecyclerView inside a SmartRefreshLayout. `onCreate` first builds the adapter, the empty
 * placeholder and the listeners in `initView`, and only then makes the first request through the
 * shared `listPost`. The request's callback fills the adapter, and its `onEnd` step stops both
 * spinners and puts the placeholder in place when no rows exist.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.ArrivalRecordListAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.ArrivalRecordListPost
import com.lc.shechipin.httpresult.WithdrawalRecordListResult
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_withdrawal_record_list_layout.*

class ArrivalRecordListActivity : BaseActivity() {

    private var emptyView: View? = null

    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null
    lateinit var mListAdapter: ArrivalRecordListAdapter

    // Built when the activity is constructed, but its callbacks touch the lateinit `mListAdapter`,
    // so `execute` must only run after `initView` has assigned it.
    private val listPost = ArrivalRecordListPost(object : AsyCallBack<WithdrawalRecordListResult>() {
        override fun onSuccess(toast: String?, type: Int, t: WithdrawalRecordListResult?) {
            // Only code 0 replaces the rows. Any other code, or a null result, shows the toast and
            // keeps the rows already shown.
            if (t?.code == 0) {
                mListAdapter.setNewData(t.data)

            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Stops both indicators, because either a refresh or a load-more may have started the
        // request.
        override fun onEnd(toast: String?, type: Int) {
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            // With zero rows the data is reset to null before the placeholder is set, so the
            // placeholder is what shows.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.emptyView = emptyView
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_record_list_layout)
        initView()
        getListData(true, 0)
    }

    private fun initView() {
        setTitleName("资金明细")
        setLineIsShow(false)

        val lifInflater = LayoutInflater.from(context)
        // Inflated with no parent because the adapter attaches it later as its empty view.
        emptyView = lifInflater.inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyTv?.text = "暂无相关记录"
        emptyImg?.setImageResource(R.mipmap.other_default)

        mListAdapter = ArrivalRecordListAdapter(ArrayList())
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter
        // With load-more off, only pull-to-refresh triggers a request after the first load.
        base_smartRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        base_smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refreshes pass false for `isShow`, unlike the true passed by the first load in
                // `onCreate`.
                getListData(false, 0)
            }
        })
        base_smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val timeMillis = System.currentTimeMillis()
                getListData(false, 1)
                // Measures only how long the `getListData` call itself takes. Any time up to 1000
                // ms becomes 1000: 40 ms gives `finishLoadMore(1000)`, while 1500 ms stays 1500.
                val time = (System.currentTimeMillis() - timeMillis).toInt()
                refreshLayout.finishLoadMore(if (time > 1000) time else 1000)
            }
        })
    }

    private fun getListData(isShow: Boolean, type: Int) {
        listPost.execute(isShow, type)
    }
}
