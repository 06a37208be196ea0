/*
 * Shows the return-goods logistics list in a RecyclerView, filled from a single request, with
 * pull-to-refresh. onCreate builds the empty-state view and the adapter, then fetches. Each
 * successful response replaces the adapter data. The request's end callback stops the refresh
 * indicators and, when nothing is listed, swaps in the empty view.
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
import com.lc.shechipin.adapter.basequick.FillReturnGoodsLogisticsAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.FillReturnGoodsLogisticsGet
import com.lc.shechipin.httpresult.FillReturnGoodsLogisticsResult
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.activity_fill_return_goods_logistics.*

//  填写退货物流列表
class FillReturnGoodsLogisticsListActivity : BaseActivity() {

    // Placeholder inflated once in initView and handed to the adapter only when the list ends up
    // empty.
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    lateinit var mListAdapter: FillReturnGoodsLogisticsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fill_return_goods_logistics)
        setTitleName("填写退货物流")
        initView()
        // The first fetch passes is_show as true, while pull-to-refresh passes false; type 0 marks
        // a refresh.
        getListData(true, 0)
    }

    private fun initView() {
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关数据"
        emptyImg?.setImageResource(R.mipmap.other_default)
        mListAdapter = FillReturnGoodsLogisticsAdapter(ArrayList())
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter
        // Load-more is switched off, so only pull-to-refresh starts another fetch.
        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(reLayout: RefreshLayout) {
                getListData(false, 0)
            }

        })
        base_smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(reLayout: RefreshLayout) {
                val start = System.currentTimeMillis()
                getListData(false, 1)
                var delayTime = (System.currentTimeMillis() - start).toInt()
                // Keeps the load-more animation going for at least 1000 ms; if execute returns
                // after 20 ms, delayTime is 20 and 1000 is used instead.
                reLayout!!.finishLoadMore(if (delayTime > 1000) delayTime else 1000)
            }

        })
    }

    // Property initializers run at construction, so listPost already exists when onCreate calls
    // getListData.
    private val listPost = FillReturnGoodsLogisticsGet(object : AsyCallBack<FillReturnGoodsLogisticsResult>() {
        override fun onSuccess(toast: String, type: Int, result: FillReturnGoodsLogisticsResult) {
            if (result.code == 0) {
                // setNewData replaces the whole list instead of appending to it.
                mListAdapter.setNewData(result.data)
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Stops both the refresh and the load-more indicators, whichever one started the fetch.
        override fun onEnd(toast: String, type: Int) {
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            // With no items, the data is cleared and the empty view, showing the 暂无相关数据 text and
            // the default image, is displayed.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    private fun getListData(is_show: Boolean, type: Int) {
        listPost.execute(is_show, type)
    }

}
