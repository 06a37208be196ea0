/*
 * Lists mystery jackpot prize orders page by page and lets the user act on each order.
 * Pull-to-refresh, load-more, tab taps, event code 321 and a confirmed receipt all go through
 * getListData, which sets page and status on the shared listPost request before running it.
 * listPost's callback replaces or appends adapter rows, switches load-more from the page counts
 * and shows an empty view when no rows remain. initView must run before initListener, because the
 * listeners use the adapter built there.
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
import com.lc.shechipin.adapter.basequick.MysteryJackpotOrderAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.MysteryConfirmReceiptPost
import com.lc.shechipin.conn.MysteryJackpotOrderGet
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.dialog.LetteryGoodPrizePoolDialog
import com.lc.shechipin.httpresult.MysteryJackpotOrderResult
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.view.OrderTabBar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_look_winning_records.*

class MysteryJackpotOrderListActivity : BaseActivity() {
    private lateinit var mListAdapter: MysteryJackpotOrderAdapter
    var list: MutableList<String> = ArrayList()
    // Status filter sent with every list request; the first tab sets "-1" and the next four tabs
    // set "0" to "3".
    private var status = "-1"
    // Last page number the server reported; load-more asks for the page after it.
    private var loadedPage = 1
    private val listPost = MysteryJackpotOrderGet(object : AsyCallBack<MysteryJackpotOrderResult>() {
        override fun onSuccess(toast: String, type: Int, result: MysteryJackpotOrderResult) {
            if (0 == result.code) {
                loadedPage = result.data.current_page
                // More pages exist while the rows covered so far are fewer than the total: page 2
                // with 10 per page and 25 in total gives 20 < 25, so load-more stays on; page 3
                // gives 30 and turns it off.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }
                // type 0 (first page) replaces the rows shown; any other type appends the new page
                // to them.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Closes both the refresh and the load-more indicators, whichever one started the request;
        // when the adapter holds no rows, it clears the data and shows the empty view built in
        // initView.
        override fun onEnd(toast: String, type: Int) {
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            if (mListAdapter.getData().size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_look_winning_records)
        setLineIsShow(false)
        initView()
        initListener()
        getListData(true, 0)
    }

    private fun initView() {
        setTitleName("奖金池中奖记录")
        val state = intent.getIntExtra("state", 0)
        list.add(resources.getString(R.string.all))
        list.add(resources.getString(R.string.dlq))
        list.add(resources.getString(R.string.dfh))
        list.add(resources.getString(R.string.dsh))
        list.add(resources.getString(R.string.yhd))
        // Passes list.size - state - 1 as the starting tab: with five labels, state 0 (the
        // default) gives 4 and state 4 gives 0.
        tab_bar.initTab(list, list.size - state -1)
        mListAdapter = MysteryJackpotOrderAdapter(mutableListOf())
        rv_look_winning_records.layoutManager = LinearLayoutManager(context)
        rv_look_winning_records.adapter = mListAdapter
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无中奖记录"
        emptyImg?.setImageResource(R.mipmap.prize_defalut)
    }

    private fun initListener() {
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val mysteryJackpotOrderEntity = mListAdapter.getItem(position)!!
            when (view.id) {
                // Button 1 depends on the order status: 0 opens the prize dialog with the file,
                // goods name and order id, 2 asks for receipt confirmation, and any other status
                // does nothing.
                R.id.tv_button1 ->
                    if (mysteryJackpotOrderEntity.status == 0) {
                        val mHomeCourseDialog = LetteryGoodPrizePoolDialog(context, mysteryJackpotOrderEntity.file, "恭喜您，抽中${mysteryJackpotOrderEntity.goods_name}",
                                mysteryJackpotOrderEntity.jackpot_order_id.toString(), null)
                        mHomeCourseDialog.show()
                    } else if (mysteryJackpotOrderEntity.status == 2) {
                        object : CommonDialog(context, "是否确认收货？", "确定", "取消") {
                            override fun onAffirm() {
                                // The id is set on the shared confirmReceivePost just before
                                // execute, so each confirmation sends the order that was tapped.
                                confirmReceivePost.jackpot_order_id = mysteryJackpotOrderEntity.jackpot_order_id.toString()
                                confirmReceivePost.execute()
                            }
                        }.show()
                    }
                R.id.tv_button2 ->
                    startVerifyActivity(
                            LogisticsMysteryJackpotDetailsActivity::class.java,
                            Intent().putExtra("jackpot_order_id", mysteryJackpotOrderEntity.jackpot_order_id.toString())
                    )
            }
        }
        // Load-more starts off and is switched on only by a reply that reports further pages.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // onEnd finishes the refresh when the request completes.
                getListData(false, 0);
            }
        })
        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The load-more indicator is closed after the larger of 1000 ms and the time the
                // getListData call took to return, so it stays visible for at least one second.
                val startTime = System.currentTimeMillis()
                getListData(false, 1);
                var loadMoreTime = (System.currentTimeMillis() - startTime)
                if (loadMoreTime <= 1000) {
                    refreshLayout.finishLoadMore(1000)
                } else {
                    refreshLayout.finishLoadMore(loadMoreTime.toInt())//加载更多事件调用;
                }
            }
        })
        // Each tab sets status and reloads page 1; the sixth callback leaves the list as it is.
        tab_bar.setOnOrderFunctionCallBack(object : OrderTabBar.OnOrderFunctionCallBack {
            override fun onClick1() {
                //全部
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
                //不做啥
            }
        })
    }

    private fun getListData(is_show: Boolean, type: Int) {
        // type 0 restarts at page 1; any other type asks for loadedPage + 1, for example page 3
        // after page 2 was loaded.
        if (type == 0) {
            listPost.page = 1
        } else {
            // The page after the last one loaded.
            listPost.page = loadedPage + 1
        }
        // Status is read when the call is made, so a tab change also applies to later load-more
        // pages.
        listPost.status = status
        listPost.execute(is_show, type)
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        if (event.getCode() == 321) {
            getListData(false, 0)
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    // These stay null until initView assigns them; onEnd reads emptyView.
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null


    val confirmReceivePost = MysteryConfirmReceiptPost(object : AsyCallBack<BaseDataResult>() {

        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            // Only code 1 reloads the list from page 1; any other code only shows the message.
            if (result.code == 1) {
                getListData(true, 0)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })
}
