/*
 * Lists withdrawal records filtered by the "status" extra. onCreate sets that filter and fires the
 * request, and pull-to-refresh fires it again. The callback fills the adapter on a reply code of
 * 0. Its onEnd stops the refresh and load-more indicators and attaches an empty-state view when
 * the list has no items. Load-more is switched off in initView, although a listener for it is
 * still registered.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.FundDetailsListAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.FundDetailsListGet
import com.lc.shechipin.httpresult.FundDetailsListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.http.AsyCallBack

class FundDetailsListActivity : BaseActivity() {
    /**
     * lateinit and created in initView, so initView must run before any request callback touches
     * it.
     */
    lateinit var mListAdapter: FundDetailsListAdapter
    private var emptyView: View? = null
    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null


    private var status: String = ""
    //初始化列表接口
    private val listPost: FundDetailsListGet = FundDetailsListGet(object :
        AsyCallBack<FundDetailsListResult>() {
        override fun onSuccess(toast: String, type: Int, result: FundDetailsListResult) {
            // Success here is reply code 0. Any other code toasts the callback's message and
            // leaves the current rows in place.
            if (result.code == 0) {
                mListAdapter.setNewData(result?.data)
            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // After an empty or failed reply the adapter is cleared and the empty view is
            // attached, so the page shows the no-records message instead of a blank list.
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
        // Set once before the first request; later refreshes reuse it because the request object
        // is a field.
        listPost.status = intent.getStringExtra("status")
        // The first load passes true for is_show, while refreshes pass false; both use type 0.
        getListData(true, 0)
    }

    private fun initView() {
        setTitleName("提现记录")
        setLineIsShow(false)

        //空页面初始化
        emptyView = LayoutInflater.from(context)
            .inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyTv?.setText("暂无相关记录")
        emptyImg?.setImageResource(R.mipmap.other_default)

        //列表
        mListAdapter = FundDetailsListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        //刷新
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener(object :
            OnRefreshListener {
            // onEnd finishes the refresh when the request completes.
            override fun onRefresh(reLayout: RefreshLayout) {
                getListData(false, 0)
            }
        })
        //加载
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener(
            object :
                OnLoadMoreListener {
                override fun onLoadMore(reLayout: RefreshLayout) {
                    // Measures how long getListData takes to return and keeps the load-more
                    // indicator up for at least one second. For example, a call returning in 40 ms
                    // gives 1000, and one taking 1500 ms gives 1500.
                    val time = System.currentTimeMillis()
                    getListData(false, 1)
                    var duriation = (System.currentTimeMillis() - time).toInt()
                    if (duriation <= 1000) {
                        duriation = 1000
                    }
                    reLayout.finishLoadMore(duriation)
                }
            })
    }

    private fun getListData(is_show: Boolean, type: Int) {
        // Forwards both arguments unchanged to the request's execute.
        listPost.execute(is_show, type)
    }

}
