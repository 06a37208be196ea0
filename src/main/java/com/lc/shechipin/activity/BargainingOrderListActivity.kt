/*
 * Shows a paged list of orders filtered by a status tab, with per-row buttons that cancel, request
 * cancellation, delete, confirm receipt, pay or open detail screens. A tab click, pull-to-refresh
 * or load-more sets or reuses the status filter and calls getListData, which fills the shared
 * listPost request and executes it. The listPost callback replaces or appends adapter rows
 * according to the type passed through execute, records loadedPage, enables load-more from the
 * page arithmetic and attaches the empty view when no rows remain. The action requests are shared
 * fields whose order_id is set just before each execute; a reply with code 1 reloads page 1, as do
 * event codes 313 and 314.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.BargainingOrderAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.BuyerCancelPost
import com.lc.shechipin.conn.ConfirmReceivePost
import com.lc.shechipin.conn.OrderCancelPost
import com.lc.shechipin.conn.OrderDelPost
import com.lc.shechipin.conn.OrderListGet
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.entity.OrderListEntity
import com.lc.shechipin.httpresult.OrderListResult
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.view.OrderTabBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fenrilio.helper.http.AsyCallBack

class BargainingOrderListActivity : BaseActivity() {
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null
    lateinit var mListAdapter: BargainingOrderAdapter
    /**
     * Tab labels, filled once in initView; their order matches onClick1 to onClick5 and the status
     * each of those sets.
     */
    var list: MutableList<String> = mutableListOf()
    /**
     * Status filter sent with every list request: "-1" asks for all, and a comma list such as
     * "1,2,3,4" groups several states. Only tab clicks change it, and every page reads it, so
     * load-more pages stay within the current tab.
     */
    private var status = "-1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_second_kill)
        setTitleName("我的订单")
        setLineIsShow(false)
        // initView must run before initListener, because the listener code uses the lateinit
        // mListAdapter, which initView creates.
        initView()
        initListener()
        // The first load shows the loading indicator (show = true), starts at page 1 and uses the
        // initial status "-1".
        getListData(true, 0)
    }

    private fun initView() {
        //判断几个订单状态
        val choice = intent.getIntExtra("state", 0);

        val all = resources.getString(R.string.all)
        list.add(all)
        val dfk = resources.getString(R.string.dfk)
        list.add(dfk)
        val djd = resources.getString(R.string.djd)
        list.add(djd)
        val dsh = resources.getString(R.string.dsh)
        list.add(dsh)
        val ywc = resources.getString(R.string.ywc)
        list.add(ywc)
        // The tab index counts back from the end of the five labels: state 0 gives 5 - 0 - 1 = 4,
        // and state 4 gives 0.
        findViewById<OrderTabBar>(R.id.tab_bar).initTab(list,  list.size-choice-1)

        //空页面
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)

        emptyTv?.setText("暂无相关订单")
        emptyImg?.setImageResource(R.mipmap.order_default)

        // Starts empty; rows arrive only through listPost.onSuccess.
        mListAdapter = BargainingOrderAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.rv_my_buy).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_my_buy).adapter = mListAdapter
    }

    private fun initListener() {
        findViewById<OrderTabBar>(R.id.tab_bar).setOnOrderFunctionCallBack(
            object : OrderTabBar.OnOrderFunctionCallBack {
                override fun onClick1() {  //全部
                    status = "-1"
                    getListData(false, 0)
                }

                override fun onClick2() { //待付款
                    status = "0"
                    getListData(false, 0)
                }

                override fun onClick3() { // 待处理
                    status = "1,2,3,4"
                    getListData(false, 0)
                }

                override fun onClick4() { //待收货
                    status = "5"
                    getListData(false, 0)
                }

                override fun onClick5() { //已完成
                    status = "6"
                    getListData(false, 0)
                }

                override fun onClick6() {
                }
            })

        // Load-more stays off until a successful response shows that more pages remain.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        with(findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)) {
            this.setOnRefreshListener {
                getListData(false, 0)
                // onEnd finishes the refresh when the request completes.
            }
            this.setOnLoadMoreListener {
                // The footer delay is the time the getListData call itself took, with a floor of
                // 1000 ms: 30 ms gives 1000, and 1500 ms gives 1500. finishLoadMore then closes
                // the footer after that delay, and onEnd also calls finishLoadMore.
                val startTime = System.currentTimeMillis()
                getListData(false, 1)
                var spendTime = (System.currentTimeMillis() - startTime).toInt()
                var delayTime = if (spendTime <= 1000) {
                    1000
                } else {
                    spendTime
                }
                it.finishLoadMore(delayTime)
            }
        }
        mListAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val entity = mListAdapter.getItem(position) as OrderListEntity
            when (view.id) {
                R.id.ll_item -> { //订单条目
                    startVerifyActivity(
                        OrderDetailActivity::class.java,
                        Intent().putExtra("order_id", entity.order_id.toString())
                    )
                }
                //取消订单
                R.id.tv_button1 -> {
                    // The first button does different work by status: 0 cancels, 1 to 4 send a
                    // buyer cancellation, 5 opens logistics, 6 or 7 delete and 8 opens the
                    // after-sale result. Any other status does nothing.
                    if (entity.status == 0) { //取消订单
                        object : CommonDialog(context, "确定要取消订单吗？", "确定", "取消") {
                            override fun onAffirm() {
                                // The request object is a shared field, so order_id is overwritten
                                // right before each execute. The position passed as type is not
                                // read by the callback, which reloads the whole first page
                                // instead.
                                orderCancelPost.order_id = entity.order_id.toString()
                                orderCancelPost.execute(position)
                            }
                        }.show()
                    } else if (entity.status == 1 || entity.status == 2 || entity.status == 3 || entity.status == 4) { //申请退款
                        object : CommonDialog(context, "确定要取消订单吗？", "确定", "取消") {
                            override fun onAffirm() {
                                buyerCancelPost.order_id = entity.order_id.toString()
                                buyerCancelPost.execute(position)
                            }
                        }.show()
                    } else if (entity.status == 5) { //查看物流
                        startVerifyActivity(
                            LogisticsDetailsActivity::class.java,
                            Intent().putExtra("order_id", entity.order_id.toString())
                        )
                    } else if (entity.status == 6 || entity.status == 7) { //删除订单
                        object : CommonDialog(context, "确定要删除订单吗？", "确定", "取消") {
                            override fun onAffirm() {
                                orderDelPost.order_id = entity.order_id.toString()
                                orderDelPost.execute(position)
                            }
                        }.show()
                    } else if (entity.status == 8) { //售后结果
                        startVerifyActivity(
                            ServiceResultActivity::class.java,
                            Intent().putExtra("order_id", entity.order_id.toString())
                        )
                    }
                }

                //去支付
                R.id.tv_button2 -> {
                    // The pay button opens the cashier screen without checking status here, and
                    // passes total_fee, the order id and the order number.
                    startVerifyActivity(
                        ShouYinActivity::class.java,
                        Intent().putExtra("price", entity.total_fee).putExtra(
                            "order_id",
                            entity.order_id.toString()
                        ).putExtra("order_number", entity.order_number)
                    )
                }

                //订单详情、确认收货
                R.id.tv_button3 -> {
                    // Status 1 to 4 opens the order detail and status 5 asks to confirm receipt;
                    // any other status leaves this button without an action.
                    if (entity.status == 1 || entity.status == 2 || entity.status == 3 || entity.status == 4) { //查看去详情
                        startVerifyActivity(
                            OrderDetailActivity::class.java,
                            Intent().putExtra("order_id", entity.order_id.toString())
                        )
                    } else if (entity.status == 5) { //确认收货
                        object : CommonDialog(context, "是否确认收货？", "确定", "取消") {
                            override fun onAffirm() {
                                confirmReceivePost.order_id = entity.order_id.toString()
                                // Unlike the other actions, this request is executed with no type
                                // argument.
                                confirmReceivePost.execute()
                            }
                        }.show()
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.search_cancle_img).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                // Clears only the search field text; no list request follows.
                findViewById<EditText>(R.id.title_serach_et).setText("")
            }
        })

    }

    /**
     * Type 0 restarts at page 1, and its result later replaces the adapter data. Any other type
     * asks for loadedPage + 1 and appends. The type goes into execute and comes back as the type
     * argument of the callbacks.
     */
    private fun getListData(show: Boolean, type: Int, ) {
        if (type == 0) {
            listPost.page = 1
        } else {
            // The page after the last one that came back.
            listPost.page = loadedPage + 1
        }
        listPost.status = status
        // The order_type is fixed at "5" for every request from this screen, while status follows
        // the selected tab.
        listPost.order_type = "5"
        listPost.execute(show, type)
    }

    /**
     * Page number of the latest successful list response. It starts at 1 and is read only when a
     * load-more request is built.
     */
    private var loadedPage = 1

    /**
     *  获取订单列表数据
     */
    private val listPost = OrderListGet(object : AsyCallBack<OrderListResult>() {

        // Finishes both the refresh and the load-more animations. When the adapter holds no rows,
        // it clears the data and attaches the empty view, so an empty tab shows the placeholder
        // message and image.
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            if (this@BargainingOrderListActivity.mListAdapter.data.size == 0) {
                this@BargainingOrderListActivity.mListAdapter.setNewData(null)
                this@BargainingOrderListActivity.mListAdapter.emptyView = emptyView
            }
        }

        override fun onSuccess(toast: String?, type: Int, result: OrderListResult) {
            super.onSuccess(toast, type, result)
            // Only code 0 counts as success for the list, while the action requests below reload
            // on code 1. Any other code here shows the toast text and keeps the current rows.
            if (result.code == 0) {
                // For example, current_page 2, per_page 10 and total 25 give 20 < 25, so load-more
                // is enabled. At current_page 3, 30 is not below 25, so load-more is turned off.
                if ((result.data.current_page * result.data.per_page) < result.data.total) {
                    this@BargainingOrderListActivity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        .setEnableLoadMore(true)
                } else {
                    this@BargainingOrderListActivity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        .setEnableLoadMore(false)
                }
                if (type == 0) {
                    this@BargainingOrderListActivity.mListAdapter.setNewData(result.data.data)
                } else {
                    this@BargainingOrderListActivity.mListAdapter.addData(result.data.data)
                }
                // Stored after the rows are applied, so the next load-more asks for the page after
                // this one.
                loadedPage = result.data.current_page
            } else {
                ToastUtils.showShort(toast)
            }
        }
    })

    //取消订单
    val orderCancelPost = OrderCancelPost(object : AsyCallBack<BaseDataResult>() {
        // Shows the server message whatever the code, then reloads page 1 with the loading
        // indicator only when the code is 1.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                getListData(true, 0)
            }
        }

        // A failure shows the toast text and leaves the list as it is.
        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    //买家取消或退款
    val buyerCancelPost = BuyerCancelPost(object : AsyCallBack<BaseDataResult>() {
        // Handled like the cancel request: the message first, then a first-page reload on code 1.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                getListData(true, 0)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    //删除订单
    val orderDelPost = OrderDelPost(object : AsyCallBack<BaseDataResult>() {
        // After a delete with code 1, the reload from page 1 drops the deleted row instead of
        // removing it at the clicked position.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                getListData(true, 0)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    //确认收货
    val confirmReceivePost = ConfirmReceivePost(object : AsyCallBack<BaseDataResult>() {
        // A confirmed receipt with code 1 reloads page 1 of the current tab, so the order's new
        // status is fetched from the server.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                getListData(true, 0)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    override fun receiveEvent(event: Event<*>?) {
        super.receiveEvent(event)
        // Every event goes to super first. Code 313 or 314 then reloads the first page of the
        // current tab without the loading indicator.
        if (event!!.code == 313) {
            getListData(false, 0)
        }
        if (event.code == 314) {
            getListData(false, 0)
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
