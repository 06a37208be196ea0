/*
 * Shows the user's quick-sell orders as a paged list, filtered by a row of status tabs. Tab taps,
 * pull-to-refresh, load-more and two event bus codes all go through getListData, which sets page,
 * status and order type on the shared listPost request. Its callback either replaces or appends
 * rows, depending on the type passed through, and records the loaded page. It also turns load-more
 * on or off. Row buttons open other screens, or for status 12 send a refund decision through
 * orderCancelOperatePost, whose success reloads page 1. onCreate runs initView before
 * initListener, because the listener setup uses mListAdapter, which initView creates.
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
import com.lc.shechipin.adapter.basequick.FastSellTabAdapter
import com.lc.shechipin.adapter.basequick.MySellAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.MyFastOrderGet
import com.lc.shechipin.conn.OrderCancelOperatePost
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.dialog.FillReasonDialog
import com.lc.shechipin.entity.FastSellTabEntity
import com.lc.shechipin.entity.MySellEntity
import com.lc.shechipin.httpresult.OrderSellListResult
import com.lc.shechipin.utils.Utils
import com.lc.shechipin.utils.eventbus.Event
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_my_sell_list.*

class MyFastSellListActivity : BaseActivity() {

    var list: MutableList<String> = ArrayList()
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    lateinit var fastSellTabAdapter: FastSellTabAdapter
    private lateinit var mListAdapter: MySellAdapter
    // Starts as "-1", the value tab 0 maps to, in agreement with the first tab being marked
    // selected in initView.
    private var status: String = "-1"
    // Holds current_page from the last response with code 0, and load-more asks for loadedPage +
    // 1.
    private var loadedPage = 1

    // One request object serves every list load, so getListData overwrites its page, status and
    // order_type before each execute.
    private val listPost = MyFastOrderGet(object : AsyCallBack<OrderSellListResult>() {

        override fun onSuccess(toast: String?, type: Int, result: OrderSellListResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0){
                // The check works out whether more pages exist: with current_page 2, per_page 10
                // and total 25, 20 < 25 turns load-more on, while a total of 20 turns it off.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    smartRefreshLayout.setEnableLoadMore(false)
                }
                // type is the value getListData passed to execute: 0 replaces the rows, and any
                // other value appends them.
                if (type == 0){
                    mListAdapter.setNewData(result.data.data)
                }else{
                    mListAdapter.addData(result.data.data)
                }
                // Only a response with code 0 moves loadedPage, so after a failed page the next
                // load-more asks for the same page again.
                loadedPage = result.data.current_page
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Runs after every list request, so it stops both the refresh and the load-more indicators
        // whichever one started the request, and shows the empty view when the adapter holds no
        // rows.
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    val orderCancelOperatePost = OrderCancelOperatePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            // The list request counts code 0 as success, while this request reloads only on code
            // 1, though it shows the message in either case.
            if (result.code == 1) {
                // Reloads page 1 under the tab currently selected, so a row whose status changed
                // moves out of a filtered tab.
                getListData(true, 0)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_sell_list)

        setTitleName("快速卖订单")
        setLineIsShow(false)
        initView()
        initListener()

        // The first load passes is_show true, whereas tab switches, refreshes and events pass
        // false.
        getListData(true, 0)
    }

    private fun initView() {
        var horizontalLayoutManager = Utils.horizontalLayoutManager(context)
        rv_fast_sell_tab.layoutManager = horizontalLayoutManager
        fastSellTabAdapter = object : FastSellTabAdapter(ArrayList()) {
            override fun onItemCallBack(shopEntity: FastSellTabEntity, i: Int) {
                // A fresh RecyclerView.State is passed just to satisfy the smooth-scroll call that
                // brings the tapped tab into view.
                horizontalLayoutManager.smoothScrollToPosition(rv_fast_sell_tab, RecyclerView.State(), i)
                // Tab position -> order status filter sent to the server
                when (i) {
                    0 -> status = "-1"
                    1 -> status = "0"
                    2 -> status = "1"
                    // Some tabs cover several server statuses as a comma-separated list, for
                    // example tab 3 sends "2,3,4". Indices follow the order of the seven addData
                    // calls below, and an index outside 0 to 6 leaves status unchanged.
                    3 -> status = "2,3,4"
                    4 -> status = "5"
                    5 -> status = "8,9"
                    6 -> status = "6"
                }
                // Reloads from page 1 with the new filter, and the response then resets
                // loadedPage.
                getListData(false, 0)
            }
        }
        rv_fast_sell_tab.adapter = fastSellTabAdapter
        // Only the first tab starts selected, in agreement with the initial status "-1".
        var shopEntity = FastSellTabEntity()
        shopEntity.isSelect = true
        shopEntity.title = "全部"
        fastSellTabAdapter.addData(shopEntity)
        fastSellTabAdapter.addData(FastSellTabEntity().apply {
            title = "等待买家付款"
        })
        fastSellTabAdapter.addData(FastSellTabEntity().apply {
            title = "待发货"
        })
        fastSellTabAdapter.addData(FastSellTabEntity().apply {
            title = "待鉴定"
        })
        fastSellTabAdapter.addData(FastSellTabEntity().apply {
            title = "待收货"
        })
        fastSellTabAdapter.addData(FastSellTabEntity().apply {
            title = "退款"
        })
        fastSellTabAdapter.addData(FastSellTabEntity().apply {
            title = "已完成"
        })

        // Inflated once here and reused by onEnd whenever a load leaves the list empty.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.setText("暂无相关订单")
        emptyImg?.setImageResource(R.mipmap.order_default)

        mListAdapter = MySellAdapter(ArrayList())
        rv_my_buy.layoutManager = LinearLayoutManager(context)
        rv_my_buy.adapter = mListAdapter
    }

    private fun initListener() {
        // Stays off until a response shows that more pages exist.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.apply {
            setOnRefreshListener {
                getListData(false, 0)
            }
            setOnLoadMoreListener() {
                // The elapsed time covers only the getListData call, and the delay is raised to at
                // least 1000 ms before finishLoadMore. onEnd also calls finishLoadMore when the
                // request ends.
                var startTime = System.currentTimeMillis()
                getListData(false, 1)
                var endTime = (System.currentTimeMillis() - startTime).toInt()
                if (endTime <= 1000) endTime = 1000
                it.finishLoadMore(endTime)
            }
        }
        mListAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {

                // The non-null assertion throws if the position has no item.
                var entity: MySellEntity = mListAdapter.getItem(i)!! as MySellEntity
                when (view.id) {
                    R.id.ll_item -> {
                        startVerifyActivity(OrderDetailSellActivity::class.java, Intent().putExtra("order_id", entity.order_id.toString()))
                    }
                    R.id.tv_button -> {
                        // Statuses not listed here, such as 0, 6 or 9, make this button do
                        // nothing.
                        when (entity.status) {
                            1 -> {
                                //1：去发货
                                startVerifyActivity(LogisticsNumberActivity::class.java, Intent().putExtra("order_id", entity.order_id.toString()))
                            }
                            2, 3, 4 -> {
                                // 2，3，4：联系客服
                                Utils.toJumpKeFu(context)
                            }
                            5 -> {
                                // 5: 查看物流
                                startVerifyActivity(LogisticsDetailsActivity::class.java, Intent().putExtra("order_id", entity.order_id.toString()))
                            }
                            // Status 8 opens ServiceResultActivity for the order.
                            8 -> {
                                startVerifyActivity(ServiceResultActivity::class.java, Intent().putExtra("order_id", entity.order_id.toString()))
                            }
                            12 -> {
                                //12: 拒绝退款
                                val fillReasonDialog = object : FillReasonDialog(context) {
                                    override fun onAffirm(content: String) {
                                        // The shared request's fields are set again just before
                                        // each execute, here with is_agree "0" and the reason
                                        // typed in the dialog.
                                        orderCancelOperatePost.order_id = entity.order_id.toString()
                                        orderCancelOperatePost.is_agree = "0"
                                        orderCancelOperatePost.reason = content
                                        // The row position goes in as the type, and the callback
                                        // does not use it to find a row, because success reloads
                                        // the whole first page.
                                        orderCancelOperatePost.execute(i)
                                    }
                                }
                                fillReasonDialog.show()
                            }
                        }
                    }
                    R.id.tv_button1 -> {
                        // The second button acts only for statuses 2, 3, 4 and 12.
                        when (entity.status) {
                            2, 3, 4 -> {
                                // 2，3，4: 查看物流
                                startVerifyActivity(LogisticsDetailsActivity::class.java, Intent().putExtra("order_id", entity.order_id.toString()))
                            }
                            12 -> {
                                // 12: 同意退款
                                val orderClearCartDialog = object : CommonDialog(context, "确定要同意退款吗？", "确定", "取消") {
                                    override fun onAffirm() {
                                        // Agreeing goes through a confirmation dialog and sends
                                        // is_agree "1" for the same order id.
                                        orderCancelOperatePost.order_id = entity.order_id.toString()
                                        orderCancelOperatePost.is_agree = "1"
                                        orderCancelOperatePost.execute(i)
                                    }
                                }
                                orderClearCartDialog.show()
                            }
                        }
                    }
                }
            }
        })
        search_cancle_img.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clears the search field's text.
                title_serach_et.setText("")

            }
        })
    }

    // type 0 restarts at page 1, and any other type asks for the page after the last one
    // loaded. The status comes from the selected tab, and order_type is always "4" for this
    // screen.
    fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.status = status
        listPost.order_type = "4"

        listPost.execute(is_show, type)
    }

    // Returning true lets receiveEvent get bus events.
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Codes 313 and 315 both reload page 1 of the current tab with is_show false.
        if (event.code == 313) {
            getListData(false, 0)
        }
        if (event.code == 315) {
            getListData(false, 0)
        }
    }

}
