/*
 * Shows a seller's order list with a row of status tabs, a search box, pull-to-refresh and paged
 * load-more, and lets each row open detail pages or send a cancel or refund decision. Every list
 * fetch goes through getListData, which fills the shared listPost request from the status and
 * keyword fields and the last loaded page. The listPost callback then stores the returned page,
 * switches load-more on or off, and replaces or appends adapter data depending on the type passed
 * through execute. A successful cancel or refund request, and event code 315, both reload from
 * page 1.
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
import com.lc.shechipin.adapter.basequick.FastSellTabAdapter
import com.lc.shechipin.adapter.basequick.MySellAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.OrderCancelOperatePost
import com.lc.shechipin.conn.OrderSellListGet
import com.lc.shechipin.dialog.FillReasonDialog
import com.lc.shechipin.dialog.RefundDialog
import com.lc.shechipin.entity.FastSellTabEntity
import com.lc.shechipin.entity.MySellEntity
import com.lc.shechipin.httpresult.OrderSellListResult
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.eventbus.Event
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.fenrilio.helper.http.AsyCallBack

/**
 * 我卖出的页面列表
 */
class MySellListActivity : BaseActivity() {

    lateinit var fastSellTabAdapter: FastSellTabAdapter
    private lateinit var mListAdapter: MySellAdapter
    var list: MutableList<String> = ArrayList()
    /**
     * Status filter sent with every list request; "-1" matches the first tab, and the tab callback
     * replaces it with the comma-separated code set for the tapped tab.
     */
    private var status = "-1"
    /**
     * Set only by the keyboard search action and cleared by the cancel icon; every request sends
     * its current value.
     */
    private var keyword = ""

    /**
     * Inflated once in initView and handed to the adapter whenever a response leaves the list
     * empty.
     */
    private var emptyView: View? = null
    private var emptyTv: TextView? = null
    private var emptyImg: ImageView? = null

    /**
     * Page number the server last reported; load-more asks for loadedPage + 1, so after page 2 has
     * loaded the next request asks for page 3.
     */
    private var loadedPage = 1

    private val listPost: OrderSellListGet = OrderSellListGet(object : AsyCallBack<OrderSellListResult>() {

        override fun onSuccess(toast: String?, type: Int, result: OrderSellListResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                loadedPage = result.data.current_page
                // Load-more stays on while pages remain: with current_page 2, per_page 10 and
                // total 25, 20 < 25 enables it, while a total of 20 disables it.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
                } else {// 全部加载完毕
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
                }
                // type is the second argument that getListData passed to execute: 0 replaces the
                // list with the new page, any other value appends it.
                if (type == 0) {
                    mListAdapter.setNewData(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                // Only a code of 0 is treated as success here; any other code only shows the toast
                // text and leaves the list unchanged.
                ToastUtils.showShort(toast)
            }
        }

        // Runs after the request finishes, so both refresh and load-more spinners are stopped here
        // whatever the result.
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            // When no rows are held, data is reset to null and the shared empty view is attached,
            // so a failed first load or an empty filter shows the empty message.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewData(null)
                mListAdapter.setEmptyView(emptyView)
            }
        }

    })

    /**
     * 订单取消操作
     */
    val orderCancelOperatePost = OrderCancelOperatePost(object : AsyCallBack<BaseDataResult>() {

        // Unlike the list callback, this one checks for code 1 before reloading; the server
        // message is shown in either case.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                // Reloads from page 1 with the loading dialog so the changed order shows its new
                // status.
                getListData(true, 0)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    /**
     * initView must run before initListener, because the listeners use mListAdapter, a lateinit
     * field that would throw if read before initView sets it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_sell_list)
        setSearchShow()
        setLineIsShow(false)
        initView()
        initListener()
        getListData(true, 0)
    }

    private fun initView() {
        val titlerSerachEt: EditText = findViewById(R.id.title_serach_et)
        titlerSerachEt.hint = "搜索订单"

        val manager = com.lc.shechipin.utils.Utils.horizontalLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_fast_sell_tab).layoutManager = manager
        // The tab callback scrolls the tapped tab into view and maps its position to a status
        // filter; a position outside 0 to 5 keeps the previous status.
        fastSellTabAdapter = object : FastSellTabAdapter(ArrayList()) {
            override fun onItemCallBack(shopEntity: FastSellTabEntity, position: Int) {
                manager.smoothScrollToPosition(findViewById<RecyclerView>(R.id.rv_fast_sell_tab), RecyclerView.State(), position)
                when (position) {
                    0 -> {
                        status = "-1"
                    }
                    1 -> {
                        status = "1"
                    }
                    2 -> {
                        status = "2,3,4"
                    }
                    3 -> {
                        status = "5"
                    }
                    4 -> {
                        status = "8,9"
                    }
                    5 -> {
                        status = "6"
                    }
                }
                // Reloads page 1 without the loading dialog, keeping the current keyword.
                getListData(false, 0)
            }
        }
        findViewById<RecyclerView>(R.id.rv_fast_sell_tab).adapter = fastSellTabAdapter
        // Six tabs are added in the same order as the positions in the callback; only the first
        // starts selected, matching the initial status "-1".
        val shopTab1 = FastSellTabEntity()
        shopTab1.isSelect = true
        shopTab1.title = "全部"
        fastSellTabAdapter.addData(shopTab1)

        val shopTab2 = FastSellTabEntity()
        shopTab2.title = "待发货"
        fastSellTabAdapter.addData(shopTab2)

        val shopTab3 = FastSellTabEntity()
        shopTab3.title = "待鉴定"
        fastSellTabAdapter.addData(shopTab3)

        val shopTab4 = FastSellTabEntity()
        shopTab4.title = "待收货"
        fastSellTabAdapter.addData(shopTab4)

        val shopTab5 = FastSellTabEntity()
        shopTab5.title = "退款"
        fastSellTabAdapter.addData(shopTab5)

        val shopTab6 = FastSellTabEntity()
        shopTab6.title = "已完成"
        fastSellTabAdapter.addData(shopTab6)

        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null)
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)
        emptyImg = emptyView?.findViewById(R.id.empty_data_message_img)
        emptyTv?.text = "暂无相关订单"
        emptyImg?.setImageResource(R.mipmap.order_default)

        mListAdapter = MySellAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_my_buy).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_my_buy).adapter = mListAdapter
    }

    private fun initListener() {
        // Load-more starts disabled and is enabled only once a response shows more pages remain.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            getListData(false, 0)
            // onEnd ends the refresh when the request completes.
        }

        // i is the time execute took to return, raised to at least 1000 ms, and is passed to
        // finishLoadMore as its delay; onEnd also calls finishLoadMore when the request ends.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { refreshLayout ->
            val time = System.currentTimeMillis()
            getListData(false, 1)
            var i = (System.currentTimeMillis() - time).toInt()
            if (i <= 1000) {
                i = 1000
            }
            refreshLayout.finishLoadMore(i)
        }

        //搜索输入监听
        findViewById<EditText>(R.id.title_serach_et).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                // The keyword is stored before the check, so an input that TextUtil.isNull rejects
                // is still kept and sent by later refreshes; returning true consumes the search
                // action.
                keyword = findViewById<EditText>(R.id.title_serach_et).text.toString()
                if (!TextUtil.isNull(keyword)) {
                    getListData(true, 0)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }


        // Child clicks read the row entity by position; the same position is passed as the type to
        // orderCancelOperatePost.execute.
        mListAdapter.setOnItemChildClickListener { _, view, position ->
            val entity: MySellEntity = mListAdapter.getItem(position) as MySellEntity
            when (view.id) {
                R.id.ll_item -> {
                    startVerifyActivity(OrderDetailSellActivity::class.java, Intent().putExtra("order_id", entity.order_id.toString()))
                }
                R.id.tv_button -> {
                    // The row's status is converted with toInt() to choose the button action;
                    // codes not listed do nothing.
                    when (entity.status.toInt()) {
                        1 -> {//填写物流单号
                            startVerifyActivity(LogisticsNumberActivity::class.java, Intent().putExtra("order_id", entity.order_id.toString()))
                        }
                        5 -> {//查看物流
                            startVerifyActivity(LogisticsDetailsActivity::class.java, Intent().putExtra("order_id", entity.order_id.toString()))
                        }
                        8 -> {//服务凭证
                            startVerifyActivity(ServiceResultActivity::class.java, Intent().putExtra("order_id", entity.order_id.toString()))
                        }
                        12 -> {//取消订单
                            // Cancelling sends is_agree "0" together with the reason typed into
                            // the dialog.
                            object : FillReasonDialog(context) {
                                override fun onAffirm(string: String) {
                                    orderCancelOperatePost.order_id = entity.order_id.toString()
                                    orderCancelOperatePost.is_agree = "0"
                                    orderCancelOperatePost.reason = string
                                    orderCancelOperatePost.execute(position)
                                }
                            }.show()
                        }
                        2, 3, 4, 9 -> {//联系客服
                            com.lc.shechipin.utils.Utils.toJumpKeFu(context)
                        }
                    }
                }
                R.id.tv_button1 -> {
                    when (entity.status.toInt()) {
                        12 -> {//同意退款
                            // Agreeing to a refund sends is_agree "1"; no reason is set in this
                            // branch.
                            object : RefundDialog(context) {
                                override fun onAffirm() {
                                    orderCancelOperatePost.order_id = entity.order_id.toString()
                                    orderCancelOperatePost.is_agree = "1"
                                    orderCancelOperatePost.execute(position)
                                }
                            }.show()
                        }
                        2, 3, 4 -> {//查看物流
                            startVerifyActivity(LogisticsDetailsActivity::class.java, Intent().putExtra("order_id", entity.order_id.toString()))
                        }
                    }
                }
            }
        }

        //搜索框内容清除
        findViewById<ImageView>(R.id.search_cancle_img).setOnClickListener {
            // Clearing only empties the field and keyword without reloading; the next request
            // sends an empty keyword.
            findViewById<EditText>(R.id.title_serach_et).setText("")
            keyword = ""
        }
    }


    /**
     * @param is_show boolean 是否显示加载中Diglog
     * @param type Int 0为刷新  1为加载更多
     */
    fun getListData(is_show: Boolean, type: Int) {
        // A refresh resets to page 1, and load-more asks for the page after the last one loaded.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.status = status.toString()
        // The order type filter is the same fixed set on every request; only page, status and
        // keyword vary.
        listPost.order_type = "1,5,6"
        listPost.keyword = keyword
        // is_show controls the loading dialog, and type is handed back to onSuccess and onEnd to
        // choose between replacing and appending.
        listPost.execute(is_show, type)
    }

    /**
     * Returning true registers this screen on the event bus, without which receiveEvent would
     * never be called.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        if (event.code == 315) {//刷新订单列表
            // Reloads page 1 quietly, keeping the current tab and keyword.
            getListData(false, 0)
        }
    }
}
