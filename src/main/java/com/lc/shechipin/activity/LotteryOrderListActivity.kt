/*
 * Shows the user's lottery prize orders as a paged list filtered by a status tab, and lets them
 * claim a prize, view logistics or confirm receipt. Every load goes through getListData, which
 * sets the page and status on the shared listPost request. Its callback records the returned page,
 * turns load-more on only while pages remain, and then either replaces or appends the adapter data
 * according to the type passed along. Refresh, tab taps, event 321 and a successful receipt
 * confirmation all reload from page 1, while load-more asks for the next page. initView must run
 * before initListener because the listeners use mListAdapter, which initView creates.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.LotteryOrderAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.LotteryConfirmReceiptPost
import com.lc.shechipin.conn.LotteryOrderListGet
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.dialog.LetteryGoodDialog
import com.lc.shechipin.entity.LotteryOrderEntity
import com.lc.shechipin.httpresult.LotteryOrderListResult
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.view.OrderTabBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.http.AsyCallBack

/**
 * 中奖记录列表界面
 */
class LotteryOrderListActivity : BaseActivity() {

    /**
     * Holds the loaded orders; responses of type 0 replace its data and other types append to it.
     */
    private lateinit var mListAdapter: LotteryOrderAdapter
    /**
     * Tab titles in display order, handed to the tab bar in initView.
     */
    var list = mutableListOf<String>()
    private var emptyTv: TextView? = null
    /**
     * Inflated once with no parent and attached to the adapter only when a load ends with no rows.
     */
    private var emptyView: View? = null
    private var emptyImg: ImageView? = null

    //-1-全部，0-待领取，1-待发货，2-待收货，3-已完成
    private var status = "-1"
    /**
     * Page number last returned by the server; load-more requests loadedPage + 1.
     */
    private var loadedPage = 1
    /**
     * One request object is reused for every list load, so page and status must be set right
     * before each execute.
     */
    private val listPost = LotteryOrderListGet(object : AsyCallBack<LotteryOrderListResult>() {

        override fun onSuccess(
            toast: String?,
            type: Int,
            result: LotteryOrderListResult?
        ) {
            // Only code 0 is treated as success; any other code shows the server's message and
            // leaves the list unchanged.
            if (result!!.code == 0) {
                loadedPage = result.data!!.current_page
                // For example, current_page 2 with per_page 10 and total 25 gives 20 < 25, so
                // load-more stays on; on page 3, 30 ≥ 25 turns it off.
                if (result.data!!.current_page * result.data!!.per_page < result.data!!.total) {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(
                        false
                    )
                }
                // Type 0 (first load, refresh, tab switch) replaces the list; type 1 (load-more)
                // appends the new page.
                if (type == 0) {
                    mListAdapter.setNewData(result.data!!.data)
                } else {
                    mListAdapter.addData(result.data!!.data!!)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Runs after both success and failure to stop both indicators; an adapter left empty then
        // gets the empty view, so the no-records message shows instead of a blank list.
        override fun onEnd(toast: String?, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_look_winning_records)
        super.setLineIsShow(false)
        initView()
        initListener()
        // The first load runs after the listeners are set, so the adapter and refresh layout are
        // ready when the response arrives.
        getListData(true, 0)
    }

    private fun initView() {
        super.setTitleName("我的抽奖")
        // Defaults to 0 when the caller passes no "state" extra.
        val state = intent.getIntExtra("state", 0)
        list.add(resources.getString(R.string.all))
        list.add(resources.getString(R.string.dlq))
        list.add(resources.getString(R.string.dfh))
        list.add(resources.getString(R.string.dsh))
        list.add(resources.getString(R.string.yhd))
        // The selected tab index is counted from the end: with five titles, state 0 gives index 4
        // and state 4 gives index 0.
        findViewById<OrderTabBar>(R.id.tab_bar).initTab(
            list,
            list.size - state - 1
        )
        mListAdapter = LotteryOrderAdapter(ArrayList<LotteryOrderEntity>())
        findViewById<RecyclerView>(R.id.rv_look_winning_records).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_look_winning_records).adapter = mListAdapter
        emptyView =
            LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无中奖记录"
        emptyImg?.setImageResource(R.mipmap.prize_defalut)
    }

    private fun initListener() {
        // Child clicks branch on which button in the row was tapped, and the entity is read from
        // the adapter by position.
        mListAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                val entity = mListAdapter.getItem(position) as LotteryOrderEntity
                when (view.id) {
                    //查看物流
                    R.id.tv_second
                    -> {
                        startVerifyActivity(
                            LogisticsLotteryDetailsActivity::class.java,
                            Intent().putExtra(
                                "lottery_order_id",
                                entity.lottery_order_id.toString()
                            )
                        )
                    }
                    //去领取 / 确认收货
                    R.id.tv_first
                    -> {
                        // Only status "0" (to claim) and "2" (to receive) act on this button; any
                        // other status does nothing.
                        when (entity.status) {
                            "0" -> {
                                LetteryGoodDialog(
                                    context,
                                    entity.file,
                                    "恭喜您，抽中" + entity.prize_title,
                                    entity.lottery_order_id.toString(),
                                    null,
                                    true
                                ).show()
                            }

                            "2" -> {
                                object : CommonDialog(
                                    context,
                                    "是否确认收货？", "确定", "取消"
                                ) {

                                    override fun onAffirm() {
                                        // confirmReceivePost is a single shared instance, so the
                                        // order id is set just before each execute.
                                        confirmReceivePost.lottery_order_id =
                                            entity.lottery_order_id.toString()
                                        confirmReceivePost.execute()
                                    }
                                }.show()

                            }
                        }
                    }
                }
            }
        // Load-more starts off and is turned on only by a response showing that more pages remain.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getListData(false, 0)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Times how long starting the request took, then delays closing the load-more
                // indicator by that time or by 1000 ms, whichever is larger, so the indicator
                // shows for at least a second.
                val start = System.currentTimeMillis()
                getListData(false, 1)
                val elapsed = (System.currentTimeMillis() - start).toInt()
                refreshLayout.finishLoadMore(
                    if (elapsed > 1000) elapsed else 1000
                )
            }
        })
        findViewById<OrderTabBar>(R.id.tab_bar).setOnOrderFunctionCallBack(object :
            OrderTabBar.OnOrderFunctionCallBack {

            // Each tab sets the status filter from the code list above the status field and
            // reloads from page 1; onClick1 to onClick5 map to "-1" through "3".
            override fun onClick1() {
                status = "-1"
                getListData(false, 0)
            }

            override fun onClick2() {
                status = "0"
                getListData(false, 0)
            }

            override fun onClick3() {
                status = "1"
                getListData(false, 0)
            }

            override fun onClick4() {
                status = "2"
                getListData(false, 0)
            }

            override fun onClick5() {
                status = "3"
                getListData(false, 0)
            }

            override fun onClick6() {

            }
        })
    }


    /**
     * 获取列表
     */
    private fun getListData(is_show: Boolean, type: Int) {
        // Type 0 restarts at page 1; load-more asks for the page after the last one loaded.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        // Status is sent with every request, including load-more, so appended pages stay within
        // the current filter.
        listPost.status = status
        listPost.execute(is_show, type)
    }


    /**
     * 确认收货
     */
    val confirmReceivePost = LotteryConfirmReceiptPost(object : AsyCallBack<BaseDataResult?>() {
        // The server message is shown in every case; only code 1 reloads page 1, so the confirmed
        // order's new status appears.
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult?) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result!!.msg)
            if (result.code == 1) {
                getListData(true, 0)
            }
        }

        override fun onFail(toast: String?, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    override fun receiveEvent(event: Event<*>?) {
        super.receiveEvent(event)
        // Event code 321 triggers a reload of page 1 with the current status filter.
        if (event!!.code == 321) {
            getListData(false, 0)
        }
    }

    /**
     * Returning true opts this screen into the event bus that feeds receiveEvent.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
