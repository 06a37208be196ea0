/*
 * Shows the help centre as stacked sections in a RecyclerView driven by a vlayout DelegateAdapter.
 * onCreate calls initView before the first getListData, so the lateinit adapters exist by the time
 * the HelpCenterPost callback fills them. On a successful response, each recognised key of the
 * result map becomes its own HelpCenterAdapter section. Pull-to-refresh goes through getListData
 * to request page 1 again. The request's end callback stops whichever indicator the swipe layout
 * is showing.
 */
package com.lc.shechipin.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.delegate.HelpCenterAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.HelpCenterPost
import com.lc.shechipin.httpresult.HelpCenterResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.http.AsyCallBack

class HelpCenterActivity : BaseActivity() {
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center)
        setTitleName("帮助中心")
        setLineIsShow(false)
        initView()
        getListData(true, 0)
    }

    /**
     * These are set in initView, which must run before any request so the callback can use
     * mAdapter.
     */
    private lateinit var virtualLayoutManager: VirtualLayoutManager
    private lateinit var mAdapter: DelegateAdapter
    private lateinit var mListAdapter: HelpCenterAdapter
    private val listPost: HelpCenterPost = HelpCenterPost(object : AsyCallBack<HelpCenterResult>() {
        override fun onEnd(toast: String, type: Int) {
            // Both indicators are finished because this callback cannot tell which gesture started
            // the request.
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
        }

        override fun onSuccess(toast: String, type: Int, result: HelpCenterResult) {
            // Only code 0 is treated as success here; any other code just toasts the message and
            // keeps the sections already shown.
            if (result.code == 0) {
                // The old sections are cleared first, so a refresh replaces them instead of
                // appending duplicates.
                mAdapter.clear()
                // Sections follow the map's iteration order, and keys other than these three are
                // skipped; mListAdapter ends up holding only the last section added.
                result.data.forEach { (key, value) ->
                    if (key == "guide") {
                        mListAdapter = HelpCenterAdapter(context, "购物指南", value)
                        mAdapter.addAdapter(mListAdapter)
                    }
                    if (key == "distribution") {
                        mListAdapter = HelpCenterAdapter(context, "配送方式", value)
                        mAdapter.addAdapter(mListAdapter)
                    }
                    if (key == "pay") {
                        mListAdapter = HelpCenterAdapter(context, "支付方式", value)
                        mAdapter.addAdapter(mListAdapter)
                    }
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

    })

    private fun initView() {
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.setText("还没有添加收货地址")
        emptyImg?.setImageResource(R.mipmap.address_no)
        virtualLayoutManager = VirtualLayoutManager(this)
        findViewById<RecyclerView>(R.id.base_recyclerView).setLayoutManager(virtualLayoutManager)
        val viewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
        findViewById<RecyclerView>(R.id.base_recyclerView).setRecycledViewPool(viewPool)
        // This caps the shared pool at 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10)
        mAdapter = DelegateAdapter(virtualLayoutManager)
        findViewById<RecyclerView>(R.id.base_recyclerView).setAdapter(mAdapter)
        // With load-more switched off, the swipe layout only offers refresh, which always goes
        // back to page 1.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(reLayout: RefreshLayout) {
                // Passing false reloads without the loading dialog that the first call in onCreate
                // requests.
                getListData(false, 0)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(reLayout: RefreshLayout) {
                // The spinner stays up for at least 1000 ms; for example, a call that returns
                // after 200 ms gives time 200, so finishLoadMore(1000) is used.
                val start = System.currentTimeMillis()
                getListData(false, 1)
                val time = (System.currentTimeMillis() - start).toInt()
                reLayout.finishLoadMore(if (time <= 1000) 1000 else time)
            }
        })
    }

    /**
     * Type 0 resets the page to 1, and any other type advances it by one (page 1 becomes 2);
     * is_show and type are passed through to execute.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page++
        }
        listPost.execute(is_show, type)
    }
}
