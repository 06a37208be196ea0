/*
 * Shows one service order and lets the user act on it according to its status. onCreate puts the
 * intent's order_id into orderDetailPost and fetches the order; on success the result is stored in
 * info and initData redraws the screen from it. onClick reads info and titleGo to choose a dialog,
 * a request or another screen. The cancel, delete and confirm-receipt requests each send event 318
 * on success, then reload or close. For an unpaid order_type 2 order, a CountDownService timer
 * runs under TimeContact.ORDERDETAIL; when it stops, event 319 comes back through receiveEvent and
 * the detail reloads.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.ConfirmReceivePost
import com.lc.shechipin.conn.OrderCancelPost
import com.lc.shechipin.conn.OrderDelPost
import com.lc.shechipin.conn.OrderDetailGet
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.httpresult.OrderDetailResult
import com.lc.shechipin.utils.ClipBoardUtil
import com.lc.shechipin.utils.DateTimeUtils
import com.lc.shechipin.utils.MoneyUtils
import com.lc.shechipin.utils.TimeContact
import com.lc.shechipin.utils.Utils
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.lc.shechipin.view.OrderCountDowmView
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.service.CountDownService

class OrderDetailServiceActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set only when orderDetailPost succeeds, then read by initData and onClick; it stays
     * uninitialized until the first fetch returns.
     */
    private lateinit var info: OrderDetailResult.DataBean
    /**
     * Milliseconds left in the payment window, computed in initData and read later inside the
     * CountDownService callback.
     */
    private var time = 0L
    /**
     * The detail request treats code 0 as success, while the cancel, delete and confirm requests
     * below check for code 1.
     */
    private val orderDetailPost = OrderDetailGet(object : AsyCallBack<OrderDetailResult>() {
        override fun onSuccess(toast: String, type: Int, result: OrderDetailResult) {
            super.onSuccess(toast, type, result)
            if (result.code == 0) {
                info = result.data
                initData()
            } else {
                ToastUtils.showShort(result.msg)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    /**
     * onCreate passes true for the first load, and every later reload passes false.
     */
    private fun getListData(b: Boolean) {
        orderDetailPost.execute(b)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail_service)
        setTitleName("订单详情")
        initView()
        initListener()
        getListData(true)
    }

    /**
     * The order id must be on orderDetailPost before getListData runs, which is why onCreate calls
     * initView first.
     */
    private fun initView() {
        orderDetailPost.order_id = intent.getStringExtra("order_id")
    }

    private fun initData() {
        // Every status-dependent view is hidden first, so a reload after a status change shows
        // only the views for the new status.
        findViewById<LinearLayout>(R.id.ll_time).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_dfh).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_djd).visibility = View.GONE
        findViewById<TextView>(R.id.tv_order_finish).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_button).visibility = View.GONE
        findViewById<TextView>(R.id.tv_button1).visibility = View.GONE
        findViewById<TextView>(R.id.tv_button2).visibility = View.GONE
        findViewById<TextView>(R.id.tv_button3).visibility = View.GONE
        findViewById<TextView>(R.id.tv_button4).visibility = View.GONE
        // The fee is compared as text, so only the exact string "0.00" counts as free; in that
        // case the price block is hidden and titleGo keeps whatever value it already had.
        if (info.total_fee != "0.00") {
            findViewById<TextView>(R.id.tv_freight).text =
                MoneyUtils.getYMoney(info.freight)
            findViewById<TextView>(R.id.tv_total_fee).text =
                MoneyUtils.getYMoney(info.total_fee)
            findViewById<TextView>(R.id.tv_order_total).text =
                MoneyUtils.getYMoney(info.total_fee)
            findViewById<TextView>(R.id.tv_yf_price_reduce).text =
                MoneyUtils.getYMoney5(info.freight_discount)
            findViewById<TextView>(R.id.tv_total_discount_price).text =
                "共优惠" + MoneyUtils.getYMoney(info.total_discount_price)
            // order_type decides which fee and discount fill tv_identify and
            // tv_identify_price_reduce, and sets titleGo, which later labels tv_button1 for status
            // 5 and 6 and is sent as the "title" extra; any other type leaves these unchanged.
            when (info.order_type) {
                2 -> {
                    titleGo = "鉴定结果"
                    findViewById<TextView>(R.id.tv_appraisal_fee).text = "鉴定费用"
                    findViewById<TextView>(R.id.tv_identify).text =
                        MoneyUtils.getYMoney(info.identify)
                    findViewById<TextView>(R.id.tv_identify_price_reduce).text =
                        MoneyUtils.getYMoney5(info.identify_discount)
                }
                3 -> {
                    titleGo = "保养结果"
                    findViewById<TextView>(R.id.tv_appraisal_fee).text = "保养费用"
                    findViewById<TextView>(R.id.tv_identify).text =
                        MoneyUtils.getYMoney(info.upkeep)
                    findViewById<TextView>(R.id.tv_identify_price_reduce).text =
                        MoneyUtils.getYMoney5(info.upkeep_discount)
                }
                7 -> {
                    titleGo = "维修结果"
                    findViewById<TextView>(R.id.tv_appraisal_fee).text = "维修费用"
                    findViewById<TextView>(R.id.tv_identify).text =
                        MoneyUtils.getYMoney(info.maintain)
                    findViewById<TextView>(R.id.tv_identify_price_reduce).text =
                        MoneyUtils.getYMoney5(info.maintain_discount)
                }
            }
            findViewById<LinearLayout>(R.id.ll_goods).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_goods).visibility = View.GONE
        }
        // Status picks which section and label appear and which buttons show; a status outside 0
        // to 8 leaves everything hidden from the reset above.
        when (info.status) {
            0 -> {
                findViewById<LinearLayout>(R.id.ll_button).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).text = "取消订单"
                // For an unpaid order with a fee, tv_button2 becomes the pay button; order_type 2
                // shows the countdown row, while 3 and 7 show a text label instead.
                if (info.total_fee != "0.00") {
                    when (info.order_type) {
                        2 -> {
                            // Remaining time of the 15-minute payment window
                            time =
                                (DateTimeUtils.getLongTime(info.create_time) + 15 * 60 * 1000 - DateTimeUtils.getNowLongTime())
                            // For example, with create_time 10:00:00 and the current time
                            // 10:05:00, time is 900,000 − 300,000 = 600,000 ms, which is 10
                            // minutes.
                            CountDownService.StartService(object :
                                CountDownService.OnServiceCallBack {
                                // The countdown, the stop callback and the OrderCountDowmView tag
                                // all use TimeContact.ORDERDETAIL, so
                                // CountDownTimerStateCallBack's events 318 and 319 fire for this
                                // timer.
                                override fun onService(service: CountDownService?) {
                                    service!!.countDown(TimeContact.ORDERDETAIL, time)
                                    service.addDownTimerStateCallBack(
                                        TimeContact.ORDERDETAIL,
                                        CountDownTimerStateCallBack
                                    )
                                    findViewById<OrderCountDowmView>(R.id.orderCountDown).setTimerTag(
                                        TimeContact.ORDERDETAIL
                                    )
                                }
                            })
                            findViewById<LinearLayout>(R.id.ll_time).visibility =
                                View.VISIBLE
                        }
                        3, 7 -> {
                            findViewById<TextView>(R.id.tv_order_finish).text = "待付款"
                            findViewById<TextView>(R.id.tv_order_finish).visibility =
                                View.VISIBLE
                        }
                    }
                    findViewById<TextView>(R.id.tv_button2).text = "付款"
                } else {
                    // A free unpaid order gets a "contact customer service" button, which matches
                    // the else branch of onClick's tv_button2 case.
                    findViewById<TextView>(R.id.tv_order_finish).text = "待联系"
                    findViewById<TextView>(R.id.tv_order_finish).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_button2).text = "联系客服"
                }
            }
            1 -> {
                findViewById<LinearLayout>(R.id.ll_dfh).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_button).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).text = "填写物流单号"
            }
            // Statuses 2, 3 and 4 share one section and a "view logistics" button.
            2, 3, 4 -> {
                findViewById<LinearLayout>(R.id.ll_djd).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_button).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).text = "查看物流"
            }
            5 -> {
                findViewById<TextView>(R.id.tv_order_finish).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_order_finish).text = "待收货"
                findViewById<LinearLayout>(R.id.ll_button).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button3).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button4).visibility = View.VISIBLE
                // The label comes from titleGo as set by the order_type branch above.
                findViewById<TextView>(R.id.tv_button1).text = titleGo
                findViewById<TextView>(R.id.tv_button3).text = "确认收货"
            }
            6 -> {
                findViewById<TextView>(R.id.tv_order_finish).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_order_finish).text = "订单已完成"
                findViewById<LinearLayout>(R.id.ll_button).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).text = titleGo
            }
            7 -> {
                findViewById<TextView>(R.id.tv_order_finish).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_order_finish).text = "已取消"
                findViewById<LinearLayout>(R.id.ll_button).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).text = "删除订单"
            }
            8 -> {
                findViewById<TextView>(R.id.tv_order_finish).text = "鉴定失败"
                findViewById<TextView>(R.id.tv_order_finish).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_button).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).text = "查看原因"
            }
        }
        // The address parts are joined with no separator.
        findViewById<TextView>(R.id.tv_user_name).text = info.centre_address.name
        findViewById<TextView>(R.id.tv_user_phone).text = info.centre_address.phone
        findViewById<TextView>(R.id.tv_user_address).text =
            info.centre_address.province + info.centre_address.city + info.centre_address.area + info.centre_address.address
        GlideLoader.getInstance()
            .load(mContext, info.cover, findViewById<ImageView>(R.id.iv_goods), R.mipmap.glide_170_170)
        findViewById<TextView>(R.id.tv_title).text = info.goods_name
        findViewById<TextView>(R.id.tv_price).text = MoneyUtils.getYMoney2(info.goods_price)
        findViewById<TextView>(R.id.tv_order_number).text = info.order_number
        findViewById<TextView>(R.id.tv_create_time).text = info.create_time
    }

    /**
     * Defaults to the order_type 2 label and keeps its value across reloads unless initData sets
     * it again.
     */
    var titleGo = "鉴定结果"

    /**
     * Listeners are attached before any data arrives, so onClick must check that info exists.
     */
    private fun initListener() {
        findViewById<TextView>(R.id.tv_copy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_logistics_number).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_button1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_button2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_button3).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_detail).setOnClickListener(this)
    }

    /**
     * On code 1 the request sends event 318 and reloads the detail, so the screen shows the
     * order's new status.
     */
    private val orderCancelPost = OrderCancelPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                EventBusUtils.sendEvent(Event(318))
                getListData(false)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    /**
     * Unlike cancel and confirm, a successful delete closes the screen instead of reloading.
     */
    private val orderDelPost = OrderDelPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                EventBusUtils.sendEvent(Event(318))
                finish()
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    /**
     * On success the request sends event 318 and reloads, like cancel.
     */
    private val confirmReceivePost = ConfirmReceivePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                EventBusUtils.sendEvent(Event(318))
                getListData(false)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    /**
     * Returning true subscribes this screen to the event bus, so receiveEvent gets called.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Event 313 also triggers a reload without the first-load flag.
        if (event.code == 313) {
            getListData(false)
        }
        // Event 319 is sent by CountDownTimerStateCallBack when the payment countdown stops.
        if (event.code == 319) {
            getListData(false)
        }
    }

    override fun onClick(v: View?) {
        // A tap before the first successful fetch would read the uninitialized info, so it is
        // ignored.
        if (!::info.isInitialized) return
        when (v?.id) {
            R.id.tv_button1 -> {
                // Each branch matches the label that initData gave tv_button1 for the same status.
                when (info.status) {
                    0 -> {
                        object : CommonDialog(context, "确定要取消订单吗？", "确定", "取消") {
                            override fun onAffirm() {
                                orderCancelPost.order_id = info.order_id.toString()
                                orderCancelPost.execute()
                            }
                        }.show()
                    }
                    1 -> {
                        startVerifyActivity(
                            LogisticsNumberActivity::class.java,
                            Intent().putExtra("order_id", info.order_id.toString())
                        )
                    }
                    2, 3, 4 -> {
                        startVerifyActivity(
                            LogisticsDetailsActivity::class.java,
                            Intent().putExtra("order_id", info.order_id.toString())
                        )
                    }
                    5 -> {
                        startVerifyActivity(
                            ServiceResultActivity::class.java,
                            Intent().putExtra("order_id", info.order_id.toString())
                                .putExtra("title", titleGo)
                        )
                    }
                    6 -> {
                        startVerifyActivity(
                            ServiceResultActivity::class.java,
                            Intent().putExtra("order_id", info.order_id.toString())
                                .putExtra("title", titleGo)
                        )
                    }
                    7 -> {
                        object : CommonDialog(context, "确定要删除订单吗？", "确定", "取消") {
                            override fun onAffirm() {
                                orderDelPost.order_id = info.order_id.toString()
                                orderDelPost.execute()
                            }
                        }.show()
                    }
                    8 -> {
                        startVerifyActivity(
                            ServiceResultActivity::class.java,
                            Intent().putExtra("order_id", info.order_id.toString())
                                .putExtra("title", titleGo)
                        )
                    }
                }
            }
            R.id.tv_button2 -> {
                // Uses the same text test as initData: a paid order opens ShouYinActivity with the
                // source, id, price and order number, and a free one opens customer service.
                if (info.total_fee != "0.00") {
                    startVerifyActivity(
                        ShouYinActivity::class.java,
                        Intent().putExtra("source", "service")
                            .putExtra("order_id", info.order_id.toString())
                            .putExtra("price", info.total_fee)
                            .putExtra("order_number", info.order_number)
                    )
                } else {
                    Utils.toJumpKeFu(context)
                }
            }
            R.id.tv_button3 -> {
                // Confirming receipt asks for agreement first and then sends confirmReceivePost
                // for the current order.
                object : CommonDialog(context, "是否确认收货？", "确定", "取消") {
                    override fun onAffirm() {
                        confirmReceivePost.order_id = info.order_id.toString()
                        confirmReceivePost.execute()
                    }
                }.show()
            }
            R.id.tv_copy -> {
                // Copies the order number shown in tv_order_number.
                ClipBoardUtil.setText(context, info.order_number)
            }
            R.id.tv_logistics_number -> {
                startVerifyActivity(
                    LogisticsNumberActivity::class.java,
                    Intent().putExtra("order_id", info.order_id.toString())
                )
            }
            R.id.rl_detail -> {
                startVerifyActivity(
                    GoodDetailsActivity::class.java,
                    Intent().putExtra("goods_id", info.goods_id.toString())
                )
            }
        }
    }

    /**
     * The null callback is registered under the same TimeContact.ORDERDETAIL tag that initData
     * used for CountDownTimerStateCallBack.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The service outlives this screen, so the screen's timer callback is removed with it.
        CountDownService.StartService(CountDownService.OnServiceCallBack { service ->
            service.addDownTimerStateCallBack(TimeContact.ORDERDETAIL, null)
        })
    }
}
