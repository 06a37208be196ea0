/*
 * Shows the user's bargaining records in a paged list that the user can filter by status tab,
 * refresh by pulling, and extend by loading more. Every load goes through getListData, which sets
 * the page and status on the single listPost request and starts it. The request's callback either
 * replaces or appends adapter data, depending on the type passed along, and turns load-more on or
 * off from the paging totals. The callback, the tab listener and getListData share the loadedPage
 * and status fields. initView must run before initListener, because the listener code uses the
 * lateinit adapter.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.MyBargainingAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.BargainMyCutGet
import com.lc.shechipin.httpresult.BargainMyCutResult
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.view.OrderTabBar
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_bargaining_order.*

/**
 *描述：我的砍价列表
 **/
class MyBargainingListActivity : BaseActivity() {
    private lateinit var mListAdapter: MyBargainingAdapter
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    //标签：0全部 1进行中 2已成功 3已失败
    var list: MutableList<String> = mutableListOf()
    // Sent as the request's status filter. Tab clicks set it to "0" to "3", and it keeps that
    // value across refreshes and load-more calls.
    private var status: String = "0"
    // The last page the server confirmed. Only a successful response (code 0) changes it, so after
    // a failed load-more the next attempt asks for the same page again.
    private var loadedPage = 1
    private val listPost = BargainMyCutGet(object : AsyCallBack<BargainMyCutResult>() {
        override fun onSuccess(toast: String, type: Int, result: BargainMyCutResult) {
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // Load-more stays enabled only while the pages seen so far do not cover the total.
                // On page 2 with per_page 10 and total 25, 20 < 25 enables it; on page 3, 30 >= 25
                // disables it.
                if ((result.data.current_page * result.data.per_page) < result.data.total) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }
                // Type 0 (first load, refresh, tab switch or event) replaces the list with this
                // page; any other type appends the page.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Both finish calls run whatever the type, so this one callback ends either a refresh or a
        // load-more. If no rows remain afterwards, the adapter is cleared and given the empty
        // view.
        override fun onEnd(toast: String, type: Int) {
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            //空数据
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    override fun isRegisterEventBus(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bargaining_order)
        setTitleName("我的砍价")
        setLineIsShow(false)
        initView()
        initListener()
        // is_show is true only for this first load; refreshes, load-more, tab switches and events
        // pass false.
        getListData(true, 0)
    }

    private fun initView() {
        setRightTextName("查看订单", View.OnClickListener {
            startVerifyActivity(BargainingOrderListActivity::class.java)
        })
        val statusValue = intent.getIntExtra("state", 0)
        list.add(resources.getString(R.string.all))
        list.add(resources.getString(R.string.jxz))
        list.add(resources.getString(R.string.success))
        list.add(resources.getString(R.string.fault))
        // The selected index counts from the end of the four labels: state 0 gives 4 - 0 - 1 = 3,
        // and state 3 gives 0. A state outside 0..3 yields an index outside the list.
        bargain_order_bar.initTab(list, list.size - statusValue - 1)
        mListAdapter = MyBargainingAdapter()
        rv_bargaining_order.layoutManager = LinearLayoutManager(context)
        rv_bargaining_order.adapter = mListAdapter
        //创建空布局
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关订单"
        emptyImg?.setImageResource(R.mipmap.order_default)
    }

    private fun initListener(){
        // Load-more starts disabled, and only a response reporting more rows than the pages loaded
        // so far switches it on.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {
            getListData(false,0)
        }
        smartRefreshLayout.setOnLoadMoreListener {  reLayout ->
            val st = System.currentTimeMillis()
            getListData(false,1)
            val et = System.currentTimeMillis() - st
            reLayout.finishLoadMore(if (et <= 1000) 1000 else et.toInt())
        }
        // What the child views do depends on the item's status. tv_first opens
        // ConfirmOrderActivity for status 1, the detail page for 2 and the bargain list for 3.
        // tv_second opens the detail page for 1 and ShouYinActivity with price and order data for
        // 2. Other statuses do nothing.
        mListAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = mListAdapter.getItem(position)!!
            when (view.id) {
                R.id.ll_item -> {
                    startVerifyActivity(BargainingNowDetailActivity::class.java, Intent().putExtra("cut_id", bean.cut_id.toString()))
                }
                R.id.tv_first -> {
                    when (bean.status) {
                        1 -> {
                            val intent = Intent()
                            intent.putExtra("source", "bargain")
                            intent.putExtra("goods_id", bean.goods_id.toString())
                            startVerifyActivity(ConfirmOrderActivity::class.java, intent)
                        }
                        2 -> {
                            val intent = Intent()
                            intent.putExtra("cut_id", bean.cut_id.toString())
                            startVerifyActivity(BargainingNowDetailActivity::class.java, intent)
                        }
                        3 -> {
                            startVerifyActivity(BargainingListActivity::class.java)
                        }
                        else -> {

                        }
                    }
                }
                R.id.tv_second -> {
                    when (bean.status) {
                        1 -> {
                            var intent = Intent()
                            intent.putExtra("cut_id", bean.cut_id.toString())
                            startVerifyActivity(BargainingNowDetailActivity::class.java, intent)
                        }
                        2 -> {
                            var intent = Intent()
                            intent.putExtra("price", bean.total_fee)
                            intent.putExtra("order_id", bean.order_id.toString())
                            intent.putExtra("order_number", bean.order_number)
                            startVerifyActivity(ShouYinActivity::class.java, intent)
                        }
                        else -> {

                        }
                    }
                }
            }
        }
        //订单标签切换
        bargain_order_bar.setOnOrderFunctionCallBack(object : OrderTabBar.OnOrderFunctionCallBack {
            // Each tab sets its status code and reloads from page 1; onClick5 and onClick6 leave
            // the list unchanged.
            override fun onClick1() {
                status = "0"
                getListData(false, 0)
            }

            override fun onClick2() {
                status = "1"
                getListData(false, 0)
            }

            override fun onClick3() {
                status = "2"
                getListData(false, 0)
            }

            override fun onClick4() {
                status = "3"
                getListData(false, 0)
            }

            override fun onClick5() {
            }

            override fun onClick6() {

            }
        })
    }

    //获取砍价列表
    private fun getListData(is_show:Boolean,type: Int) {
        if (type == 0) {//0刷新加新数据
            // The page is set before the request is sent (1, or the page after the last one
            // loaded), so it always names the page being requested.
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        // The current tab status goes with every request, so load-more pages stay within the same
        // filter.
        listPost.status = status
        listPost.execute(is_show,type)
    }

    // Events with code 313 or 322 reload the first page with is_show false, keeping the current
    // status filter.
    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        //以下事件需要刷新列表
        if (event.code == 313) {
            getListData(false, 0)
        }
        if (event.code == 322) {
            getListData(false, 0)
        }
    }
}
