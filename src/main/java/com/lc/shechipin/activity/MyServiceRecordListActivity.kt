/*
 * Shows a paged list of service orders of one kind, chosen by the "title" extra, filtered by
 * status tabs, with actions on each row. initView builds the tab labels and sets
 * listPost.order_type from the title. Each tab click stores a status string and calls getListData,
 * which sets the page on listPost and runs it; the listPost callback replaces or appends adapter
 * rows by request type and turns load-more on or off from the paging totals. Row buttons branch on
 * the order's status to open other screens or confirmation dialogs, whose confirm runs a cancel,
 * delete or confirm-receipt request. A result code of 1 from those, or event 313 or 318, reloads
 * page 1.
 */
package com.lc.shechipin.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.ServiceRecordAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.ConfirmReceivePost
import com.lc.shechipin.conn.OrderCancelPost
import com.lc.shechipin.conn.OrderDelPost
import com.lc.shechipin.conn.OrderListGet
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.entity.OrderListEntity
import com.lc.shechipin.httpresult.OrderListResult
import com.lc.shechipin.utils.Utils
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.view.OrderTabBar
import com.fenrilio.helper.http.AsyCallBack
import java.util.ArrayList
import java.util.HashMap

class MyServiceRecordListActivity : BaseActivity() {
    private lateinit var mListAdapter: ServiceRecordAdapter
    /**
     * Activity already has getTitle() returning CharSequence, so the getter of this String
     * property is given another JVM name to avoid a clashing signature.
     */
    @get:JvmName("getTitle_2")
    var title: String? = ""
    /**
     * Sent as the "title" extra to ServiceResultActivity; initView overwrites it when the title
     * matches one of its three cases.
     */
    var titleGo: String = "鉴定结果"
    /**
     * Tab labels: three fixed entries, one more only when the title matches a case in initView,
     * then two more, so 6 labels for a known title and 5 otherwise.
     */
    var list: MutableList<String> = arrayListOf()
    private var emptyView: View? = null
    private var emptyImg: ImageView? = null
    private var emptyTv: TextView? = null
    /**
     * Sent as listPost.status; may hold a comma-separated list such as "2,3,4" for the fourth tab.
     */
    private var status: String = "-1"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_second_kill)
        setLineIsShow(false)
        initView()
        initListener()
        // First load shows the loading indicator and starts from page 1.
        getListData(true, 0)
    }

    private fun initView() {
        // With no extra the title is null, no when branch matches and listPost.order_type is left
        // as it was.
        title = intent.getStringExtra("title")
        setTitleName(title)
        val state = intent.getIntExtra("state", 0)
        list.add(resources.getString(R.string.all))
        list.add(resources.getString(R.string.dfk))
        list.add(resources.getString(R.string.dfh))
        // The order_type values set here, 7, 3 and 2, are the same ones the tv_btn2 handler
        // accepts before calling Utils.toJumpKeFu.
        when (title) {
            "维修记录" -> {
                list.add(resources.getString(R.string.dwx))
                listPost.order_type = "7"
                titleGo = "维修结果"
            }
            "保养记录" -> {
                list.add(resources.getString(R.string.dby))
                listPost.order_type = "3"
                titleGo = "保养结果"
            }
            "鉴定记录" -> {
                list.add(resources.getString(R.string.djd))
                listPost.order_type = "2"
                titleGo = "鉴定结果"
            }
        }
        list.add(resources.getString(R.string.dsh))
        list.add(resources.getString(R.string.ywc))
        // Selected tab index counts back from the end: with 6 labels, state 0 gives index 5 and
        // state 5 gives index 0.
        findViewById<OrderTabBar>(R.id.tab_bar).initTab(list, list.size - state - 1)
        // Inflated with no parent; it is only attached in listPost's onEnd once the adapter has no
        // rows.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关订单"
        emptyImg?.setImageResource(R.mipmap.order_default)

        mListAdapter = ServiceRecordAdapter(ArrayList())
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_my_buy).layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_my_buy).adapter = mListAdapter
    }

    private fun initListener() {
        // Each tab sets its status and reloads page 1 without the loading indicator: onClick1 to
        // onClick6 map to "-1", "0", "1", "2,3,4", "5" and "6".
        findViewById<OrderTabBar>(R.id.tab_bar).setOnOrderFunctionCallBack(object : OrderTabBar.OnOrderFunctionCallBack {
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
                status = "2,3,4"
                getListData(false, 0)
            }

            override fun onClick5() {
                status = "5"
                getListData(false, 0)
            }

            override fun onClick6() {
                status = "6"
                getListData(false, 0)
            }
        })
        // Load-more stays off until a response shows that more pages exist.
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            getListData(false, 0)
        }
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            // finishLoadMore gets the time spent in the getListData call, but never less than 1000
            // ms: 40 ms gives 1000, 1500 ms gives 1500.
            val runTime = System.currentTimeMillis()
            getListData(false, 1)
            val sleep = (System.currentTimeMillis() - runTime).toInt()
            it.finishLoadMore(if (sleep <= 1000) 1000 else sleep)
        }
        // The listener keeps a reference to this activity so it and its dialogs can reach the
        // adapter, title values and post objects.
        mListAdapter.setOnItemChildClickListener(ItemChildClickListener(this))
        //清空输入框
        findViewById<ImageView>(R.id.search_cancle_img).setOnClickListener {
            findViewById<EditText>(com.lc.shechipin.R.id.title_serach_et).setText("")
        }
    }

    /**
     * Last page the server reported; getListData asks for loadedPage + 1 when appending.
     */
    private var loadedPage = 1

    /**
     * Built as a property initializer, so it exists before onCreate, when initView sets its
     * order_type.
     */
    private val listPost = OrderListGet(object : AsyCallBack<OrderListResult>() {
        override fun onSuccess(toast: String?, type: Int, result: OrderListResult) {
            super.onSuccess(toast, type, result)
            // This request treats code 0 as success, while the cancel, delete and receipt requests
            // below check for code 1.
            when (result.code) {
                0 -> {
                    loadedPage = result.data.current_page
                    // More pages remain while current_page * per_page < total: page 2 with 10 per
                    // page and 25 in total gives 20 < 25, so load-more is on; with 20 in total it
                    // is off.
                    if (result.data.current_page * result.data.per_page < result.data.total) {
                        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(com.lc.shechipin.R.id.smartRefreshLayout).setEnableLoadMore(true)
                    } else {
                        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(com.lc.shechipin.R.id.smartRefreshLayout).setEnableLoadMore(false)
                    }
                    // Type 0 comes from a reset (tab, refresh, event, action result), so its rows
                    // replace the list; any other type is a load-more page and is appended.
                    if (type == 0) {
                        mListAdapter.setNewData(result.data.data)
                    } else {
                        mListAdapter.addData(result.data.data)
                    }
                }
                else -> ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            // Both indicators are stopped here, whichever of refresh or load-more started the
            // request.
            findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(com.lc.shechipin.R.id.smartRefreshLayout).finishRefresh()
            findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(com.lc.shechipin.R.id.smartRefreshLayout).finishLoadMore()
            // When no rows are shown, the adapter's data is cleared and the empty view with its
            // message is attached.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }
    })

    /**
     * Type 0 restarts at page 1, and any other type asks for the page after the last one loaded. The type is passed on to
     * execute so the callback can tell a reset from an append.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        // The current tab's status is copied on every call, so refresh and load-more keep the
        // active filter.
        listPost.status = status
        listPost.execute(is_show, type)
    }

    /**
     * 取消订单
     */
    @JvmField
    val orderCancelPost = OrderCancelPost(object : AsyCallBack<BaseDataResult>() {
        // The server message is shown whatever the code; only code 1 reloads page 1 with the
        // loading indicator.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            when (result.code) {
                1 -> getListData(true, 0)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    /**
     * 删除订单
     */
    @JvmField
    val orderDelPost = OrderDelPost(object : AsyCallBack<BaseDataResult>() {
        // Same handling as the cancel request: the message is always shown and code 1 reloads from
        // page 1.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            when (result.code) {
                1 -> getListData(true, 0)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    /**
     * 确认收货
     */
    @JvmField
    val confirmReceivePost = ConfirmReceivePost(object : AsyCallBack<BaseDataResult>() {
        // Same handling as the cancel and delete requests, reloading the whole list instead of
        // updating one row.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            when (result.code) {
                1 -> getListData(true, 0)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Both event codes reload page 1 under the current filter without the loading indicator.
        if (event.code == 313) {
            getListData(false, 0)
        }
        if (event.code == 318) {
            getListData(false, 0)
        }
    }

    /**
     * Returns true to ask BaseActivity to register this screen for events, so receiveEvent is
     * called.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * A private nested class that holds the activity explicitly; its dialogs reach back to the
     * activity through this listener.
     */
    private class ItemChildClickListener(val activity: MyServiceRecordListActivity) : BaseQuickAdapter.OnItemChildClickListener {

        override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
            // The row is read from the activity's adapter by position and force-cast; a null item
            // throws here.
            val item: OrderListEntity = activity.mListAdapter.getItem(position)!! as OrderListEntity
            when (view.id) {
                // The detail screen gets the same title the list was opened with, plus order_id as
                // a string.
                R.id.ll_item -> {//详情
                    activity.startVerifyActivity(OrderDetailServiceActivity::class.java, Intent()
                            .putExtra("title", activity.title)
                            .putExtra("order_id", item.order_id.toString()))
                }
                R.id.tv_btn1 -> {
                    // Status values not listed here make the button do nothing.
                    when (item.status) {
                        0 -> {//等待买家付款-取消订单
                            CancelOrderDialog(this, item, position, activity.context, "确定要取消订单吗？", "确定", "取消").show()
                        }
                        1 -> {//等待卖家发货
                            activity.startVerifyActivity(LogisticsNumberActivity::class.java, Intent().putExtra("order_id", item.order_id.toString()))
                        }
                        2, 3, 4 -> {//订单查看物流
                            activity.startVerifyActivity(LogisticsDetailsActivity::class.java, Intent().putExtra("order_id", item.order_id.toString()))
                        }
                        // Statuses 5, 6 and 8 all open the same result screen, titled with
                        // titleGo.
                        5 -> {
                            activity.startVerifyActivity(ServiceResultActivity::class.java, Intent().putExtra("order_id", item.order_id.toString()).putExtra("title", activity.titleGo))
                        }
                        6 -> {
                            activity.startVerifyActivity(ServiceResultActivity::class.java, Intent().putExtra("order_id", item.order_id.toString()).putExtra("title", activity.titleGo))
                        }
                        7 -> {//删除订单
                            DeleteOrderDialog(this, item, position, activity.context, "确定要删除订单吗？", "确定", "取消").show()
                        }
                        8 -> {
                            activity.startVerifyActivity(ServiceResultActivity::class.java, Intent().putExtra("order_id", item.order_id.toString()).putExtra("title", activity.titleGo))
                        }
                    }
                }
                R.id.tv_btn2 -> {
                    // The fee is compared as text, so only the exact string "0.00" takes the else
                    // branch.
                    if (item.total_fee != "0.00") {
                        activity.startVerifyActivity(ShouYinActivity::class.java, Intent().putExtra("source", "service").putExtra("order_id", item.order_id.toString()).putExtra("price", item.total_fee)
                                .putExtra("order_number",item.order_number))
                    } else {
                        //金额为0时联系客服
                        val contact = HashMap<String, String>()
                        contact.put("name", BaseApplication.basePreferences.readNickname())
                        contact.put("avatar", BaseApplication.basePreferences.readAvatar())
                        // Only order types 2, 3 and 7 call Utils.toJumpKeFu; other types do
                        // nothing.
                        when (item.order_type) {
                            2, 3, 7 -> {
                                Utils.toJumpKeFu(activity.context)
                            }
                        }
                    }
                }
                R.id.tv_btn3 -> {//收货
                    // Unlike the cancel and delete dialogs, this one takes no row position.
                    ConfirmReceiveDialog(this, item, activity.context, "是否确认收货？", "确定", "取消")
                            .show()
                }
                R.id.tv_btn4 -> {//查看物流
                    activity.startVerifyActivity(LogisticsDetailsActivity::class.java, Intent().putExtra("order_id", item.order_id.toString()))
                }
            }
        }

        //取消订单dialog
        private class CancelOrderDialog(private val listener: ItemChildClickListener, private val item: OrderListEntity, private val position: Int, context: Context, message: String, affirmText: String, cancelText: String) : CommonDialog(context, message, affirmText, cancelText) {

            override fun onAffirm() {
                // order_id is set on the shared request object just before execute, so the two
                // steps must stay in this order.
                listener.activity.orderCancelPost.order_id = item.order_id.toString()
                // The row position goes to execute as the request type; the callback ignores it
                // and reloads the whole list.
                listener.activity.orderCancelPost.execute(position)
            }
        }

        //删除订单dialog
        private class DeleteOrderDialog(private val listener: ItemChildClickListener, private val item: OrderListEntity, private val position: Int, context: Context, message: String, affirmText: String, cancelText: String) : CommonDialog(context, message, affirmText, cancelText) {

            override fun onAffirm() {
                // Same order as cancelling: set the id on the shared request, then execute with
                // the position.
                listener.activity.orderDelPost.order_id = item.order_id.toString()
                listener.activity.orderDelPost.execute(position)
            }
        }

        //确认收货dialog
        private class ConfirmReceiveDialog(private val listener: ItemChildClickListener, private val item: OrderListEntity, context: Context, message: String, affirmText: String, cancelText: String) : CommonDialog(context, message, affirmText, cancelText) {

            override fun onAffirm() {
                listener.activity.confirmReceivePost.order_id = item.order_id.toString()
                // Runs with no arguments, unlike the cancel and delete requests, which pass the
                // row position.
                listener.activity.confirmReceivePost.execute()
            }
        }

    }
}
