/*
 * Runs a checkout screen that pays either a blind box order or an ordinary order, picked by the
 * "source" extra, through the channel held in pay_channel. Channel 1 launches a WeChat mini
 * program and 2 opens Alipay through a URL scheme, while 4 and 5 pay through server calls. On
 * create, a store check can switch the screen to store balance only. The two external channels set
 * isPayClick or isBoxPayClick, so the next onResume asks the server for the order status; a WeChat
 * result event can also settle it. Confirmed payment ends in paySuccess and a failed status in
 * payFail, and both finish this screen.
 */
package com.lc.shechipin.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.adapter.basequick.BankCardPayListAdapter
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.BankCardListGet
import com.lc.shechipin.conn.GetBoxOrderStatusGet
import com.lc.shechipin.conn.GetOrderStatusGet
import com.lc.shechipin.conn.MysteryPreOrderPost
import com.lc.shechipin.conn.PreOrderByStoreBalancePost
import com.lc.shechipin.conn.PreOrderPost
import com.lc.shechipin.conn.StoreCheckPost
import com.lc.shechipin.entity.BankCardItem
import com.lc.shechipin.eventbus.WxMiniPayResultEvent
import com.lc.shechipin.httpresult.BankCardListResult
import com.lc.shechipin.httpresult.GetOrderBoxStatusResult
import com.lc.shechipin.httpresult.GetOrderStatusResult
import com.lc.shechipin.httpresult.PreBoxOrderResult
import com.lc.shechipin.httpresult.PreOrderResult
import com.lc.shechipin.httpresult.StoreCheckResult
import com.lc.shechipin.utils.UtilsLog
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.fenrilio.helper.http.AsyCallBack

import java.io.Serializable
import java.net.URLEncoder

import org.greenrobot.eventbus.Subscribe

class ShouYinActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set from intent extras in initView only when source is not "BlindBox"; order_number is what
     * the status query and server payments use, and order_id is what the follow-up screens
     * receive.
     */
    private var order_id: String? = null
    private var price: String? = null
    private var source: String? = null
    /**
     * Set when WeChat or Alipay is launched for an ordinary order, so that onResume, on returning
     * from the other app, queries that order's status; it is never cleared, so every later resume
     * queries again.
     */
    private var isPayClick: Boolean = false
    private var order_number: String? = null
    private var box_order_id: String? = null
    /**
     * Collects prizes from the mystery pre-order or the box status reply and is handed to the
     * blind box success screen; addAll appends, so each successful reply adds its prizes.
     */
    private var prizeList = arrayListOf<String>()
    /**
     * Same role as isPayClick for blind box orders; onResume then polls the box status with
     * box_order_id.
     */
    private var isBoxPayClick: Boolean = false
    lateinit var mListAdapter: BankCardPayListAdapter
    /**
     * Starts at 1, so WeChat is the chosen channel until the user taps another row. Tapping a card
     * sets 0, which the pay button's when ignores.
     */
    var pay_channel=1
    /**
     * Mini program page path built just before weiXinPay reads it; it is only set on the WeChat
     * branches.
     */
    private var path=""


    /**
     * Loads the user's bank cards and replaces the adapter data, including the placeholder row
     * added in initView. It runs when event 324 arrives, and onEnd stops both refresh and
     * load-more animations whether the call succeeded or not.
     */
    private val listPost: BankCardListGet = BankCardListGet(object : AsyCallBack<BankCardListResult>() {
        override fun onSuccess(toast: String, what: Int, info: BankCardListResult) {
            if (info.code == 0) {
                val list: List<BankCardItem> = info.data
                mListAdapter.setNewData(list)

            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String, what: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
        }
    })
    /**
     * Server payment for an ordinary order on channel 4; code 0 is treated as paid, and any other
     * code or a failure only shows the toast and leaves the screen open.
     */
    private val orderConfirmPost: PreOrderPost = PreOrderPost(object : AsyCallBack<PreOrderResult>() {

        override fun onSuccess(toast: String, what: Int, info: PreOrderResult) {
            if (info.code == 0) {
                paySuccess()
            } else ToastUtils.showShort(toast)
        }

        override fun onFail(toast: String?, what: Int) {
            super.onFail(toast, what)
            ToastUtils.showShort(toast)
        }
    })
    /**
     * Server payment for a blind box order on channel 4; on code 0 the prizes in the reply are
     * stored before paySuccess so the success screen can show them.
     */
    private val mysteryPreOrderPost: MysteryPreOrderPost = MysteryPreOrderPost(object : AsyCallBack<PreBoxOrderResult>() {
        override fun onSuccess(toast: String, what: Int, info: PreBoxOrderResult) {
            if (info.code == 0) {
                prizeList.addAll(info.data.prize)
                paySuccess()
            } else ToastUtils.showShort(toast)
        }

        override fun onFail(toast: String?, what: Int) {
            super.onFail(toast, what)
            ToastUtils.showShort(toast)
        }
    })
    /**
     * Blind box status query: 0 leads to payFail, 1 and 5 both count as paid and carry prizes. Any
     * other status, a non-zero code or missing data does nothing, leaving the user on this screen.
     */
    private val getBoxOrderStatusGet: GetBoxOrderStatusGet = GetBoxOrderStatusGet(object : AsyCallBack<GetOrderBoxStatusResult>() {
        override fun onSuccess(toast: String, what: Int, info: GetOrderBoxStatusResult) {
            if (info.code == 0 && info.data != null) {
                when (info.data.status) {
                    0 -> payFail()
                    1 -> {
                        prizeList.addAll(info.data.prize)
                        paySuccess()
                    }
                    5 -> {
                        prizeList.addAll(info.data.prize)
                        paySuccess()
                    }
                }
            }
        }
    })
    /**
     * Ordinary order status query, with the same mapping as the box query: 0 fails, 1 and 5
     * succeed, anything else is ignored.
     */
    private val getOrderStatusGet: GetOrderStatusGet = GetOrderStatusGet(object : AsyCallBack<GetOrderStatusResult>() {
        override fun onSuccess(toast: String, what: Int, info: GetOrderStatusResult) {
            if (info.code == 0 && info.data != null) {
                when (info.data.status) {
                    0 -> payFail()
                    1 -> paySuccess()
                    5 -> paySuccess()
                }
            }
        }
    })


    /**
     * When the user has a store, the bank, WeChat, Alipay and balance rows are hidden and store
     * balance (channel 5) becomes the only choice, with its box checked. When has_store is false
     * nothing is changed.
     */
    private val storeCheckPost = StoreCheckPost(object : AsyCallBack<StoreCheckResult>(){
        override fun onSuccess(toast: String, what: Int, info: StoreCheckResult) {
            if (info.code==0){
                if (info.data.has_store){
                    findViewById<LinearLayout>(R.id.ll_bank).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.pay_wx_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.pay_ali_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.pay_balance_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.store_balance_layout).visibility = View.VISIBLE
                    pay_channel =5
                    findViewById<CheckBox>(R.id.wx_cb).isChecked = false
                    findViewById<CheckBox>(R.id.wx_ali).isChecked = false
                    findViewById<CheckBox>(R.id.cb_balance).isChecked = false
                    findViewById<CheckBox>(R.id.cb_store_balance).isChecked = true
                }
            }else{
                ToastUtils.showShort(toast)
            }
        }
    })

    /**
     * Store balance payment (channel 5), used for both order kinds; for a blind box order the box
     * id is sent in order_number.
     */
    private val balancePost: PreOrderByStoreBalancePost = PreOrderByStoreBalancePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, what: Int, info: BaseDataResult) {
            if (info.code == 0) {
                paySuccess()
            } else ToastUtils.showShort(toast)
        }

        override fun onFail(toast: String?, what: Int) {
            super.onFail(toast, what)
            ToastUtils.showShort(toast)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shouyin_layout)
        initView()
        // Runs after setContentView and initView, because its callback looks up views that must
        // already exist.
        storeCheckPost.execute()
    }

    private fun initView() {
        setTitleName("支付订单")
        // The price string is shown as received and also pasted unchanged into the payment paths
        // and the success screen extras.
        price = intent.getStringExtra("price")
        findViewById<TextView>(R.id.syt_pay_price_tv).text = price
        source = intent.getStringExtra("source")

        // Only "BlindBox" reads box_order_id; any other source, null included, reads order_id and
        // order_number. "service" only matters later, in payFail.
        when (source) {
            "BlindBox" -> {
                box_order_id = intent.getStringExtra("box_order_id")
            }
            else -> {
                order_id = intent.getStringExtra("order_id")
                order_number = intent.getStringExtra("order_number")
            }
        }
        mListAdapter = BankCardPayListAdapter(arrayListOf())
        findViewById<RecyclerView>(R.id.rv_bank).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_bank).adapter = mListAdapter
        // Keeps a single card selected by marking the tapped row and clearing every other row, and
        // unchecks the WeChat, Alipay and balance boxes. A card has no pay channel, so none is left
        // chosen and pay does nothing.
        mListAdapter.setOnItemChildClickListener { _, _, position ->
            pay_channel = 0
            findViewById<CheckBox>(R.id.wx_cb).isChecked = false
            findViewById<CheckBox>(R.id.wx_ali).isChecked = false
            findViewById<CheckBox>(R.id.cb_balance).isChecked = false
            mListAdapter.getItem(position)!!.isSelect = true
            for (i in 0 until mListAdapter.data.size) {
                if (i != position) mListAdapter.getItem(i)!!.isSelect = false
            }
            mListAdapter.notifyDataSetChanged()
        }

        // Adds one empty BankCardItem so the list shows a row before any card list is loaded.
        val bankCard = BankCardItem()
        mListAdapter.addData(bankCard)
        findViewById<TextView>(R.id.tv_add_bank).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.pay_wx_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.pay_ali_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.pay_balance_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.pay_sure_tv).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.store_balance_layout).setOnClickListener(this)
    }

    /**
     * Runs on every resume, including the first one after onCreate, but a query is sent only once
     * a WeChat or Alipay launch has set the matching flag. That covers the return from the other
     * app.
     */
    override fun onResume() {
        super.onResume()
        if (isPayClick) {
            getOrderStatusGet.order_number = order_number
            getOrderStatusGet.execute(false)
        }
        if (isBoxPayClick){
            getBoxOrderStatusGet.box_order_id = box_order_id
            getBoxOrderStatusGet.execute(false)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Each channel row sets its code, checks only its own box and clears every card's
            // selection, so exactly one method is shown as chosen.
            R.id.pay_wx_layout -> {
                pay_channel =1
                findViewById<CheckBox>(R.id.wx_cb).isChecked = true
                findViewById<CheckBox>(R.id.wx_ali).isChecked = false
                findViewById<CheckBox>(R.id.cb_balance).isChecked = false
                findViewById<CheckBox>(R.id.cb_store_balance).isChecked = false
                for (i in 0 until mListAdapter.data.size) {
                    mListAdapter.getItem(i)!!.isSelect = false
                }
                mListAdapter.notifyDataSetChanged()
            }
            R.id.pay_ali_layout -> {
                pay_channel =2
                findViewById<CheckBox>(R.id.wx_cb).isChecked = false
                findViewById<CheckBox>(R.id.wx_ali).isChecked = true
                findViewById<CheckBox>(R.id.cb_balance).isChecked = false
                findViewById<CheckBox>(R.id.cb_store_balance).isChecked = false
                for (i in 0 until mListAdapter.data.size) {
                    mListAdapter.getItem(i)!!.isSelect = false
                }
                mListAdapter.notifyDataSetChanged()
            }
            R.id.pay_balance_layout -> {
                pay_channel =4
                findViewById<CheckBox>(R.id.wx_cb).isChecked = false
                findViewById<CheckBox>(R.id.wx_ali).isChecked = false
                findViewById<CheckBox>(R.id.cb_balance).isChecked = true
                findViewById<CheckBox>(R.id.cb_store_balance).isChecked = false
                for (i in 0 until mListAdapter.data.size) {
                    mListAdapter.getItem(i)!!.isSelect = false
                }
                mListAdapter.notifyDataSetChanged()
            }
            // Adding a card happens in BankAddActivity; this screen's list only changes when event
            // 324 triggers listPost.
            R.id.tv_add_bank -> {
                startVerifyActivity(BankAddActivity::class.java)
            }
            R.id.store_balance_layout ->{
                pay_channel = 5
                findViewById<CheckBox>(R.id.wx_cb).isChecked = false
                findViewById<CheckBox>(R.id.wx_ali).isChecked = false
                findViewById<CheckBox>(R.id.cb_balance).isChecked = false
                findViewById<CheckBox>(R.id.cb_store_balance).isChecked = true
                for (i in 0 until mListAdapter.data.size) {
                    mListAdapter.getItem(i)!!.isSelect = false
                }
                mListAdapter.notifyDataSetChanged()
            }
            // Dispatches on order kind and then on pay_channel; channel 0, set after a card is
            // tapped, matches no branch and nothing happens.
            R.id.pay_sure_tv -> {
                when (source) {
                    "BlindBox" -> {
                        when (pay_channel) {
                            1 -> {
                                isBoxPayClick = true
                                // Type 2 marks a blind box order and the box id goes in
                                // order_number. For example, box_order_id B7 and price 9.90 give
                                // pages/pay_platform/pay_platform?order_number=B7&total_price=9.90&type=2&dev_type=1.
                                path ="pages/pay_platform/pay_platform?order_number=$box_order_id&total_price=$price&type=2&dev_type=1"
                                weiXinPay()
                            }
                            2 -> {
                                isBoxPayClick = true
                                // The whole URL, with its redirect and order parameters, is
                                // percent-encoded inside zhifubaoPay before it reaches Alipay.
                                zhifubaoPay("https://openauth.alipay.com/oauth2/publicAppAuthorize.htm?app_id=YOUR_ALIPAY_APP_ID&scope=auth_base&redirect_uri=https://app.shop.example/alipay/index.html?order_number=" + box_order_id + "&total_price=" + price + "&type=2&dev_type=1")
                            }
                            // Channel 4 sends the channel number as a string; the reply's prizes
                            // are stored by mysteryPreOrderPost.
                            4 -> {
                                mysteryPreOrderPost.box_order_id = box_order_id
                                mysteryPreOrderPost.pay_channel = pay_channel.toString()
                                mysteryPreOrderPost.execute(true)
                            }
                            5 -> {
                                balancePost.order_number = box_order_id
                                balancePost.execute(true)
                            }
                        }
                    }
                    else -> {
                        when (pay_channel) {
                            1 -> {
                                isPayClick = true
                                // Same path as the blind box branch but with type 1 and the
                                // ordinary order_number.
                                path ="pages/pay_platform/pay_platform?order_number=$order_number&total_price=$price&type=1&dev_type=1"
                                weiXinPay()
                            }
                            2 -> {
                                isPayClick = true
                                zhifubaoPay("https://openauth.alipay.com/oauth2/publicAppAuthorize.htm?app_id=YOUR_ALIPAY_APP_ID&scope=auth_base&redirect_uri=https://app.shop.example/alipay/index.html?order_number=$order_number&total_price=$price&type=1&dev_type=1")
                            }
                            // Channel 4 for ordinary orders goes through orderConfirmPost; success
                            // comes only from its reply, not from onResume.
                            4 -> {
                                orderConfirmPost.order_number = order_number
                                orderConfirmPost.pay_channel = pay_channel.toString()
                                orderConfirmPost.execute(true)
                            }
                            5 -> {
                                balancePost.order_number = order_number
                                balancePost.execute(true)
                            }
                        }

                    }
                }
            }
        }
    }

    // Launches the payment page of the WeChat mini program
    private fun weiXinPay(){
        // req.path is read from the path field, so a pay branch has to set path before calling
        // this.
        val req= WXLaunchMiniProgram.Req()
        req.userName="YOUR_MINI_PROGRAM_ID"
        req.path=path
        req.miniprogramType= WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        UtilsLog.e("微信支付小程序path=$path")
        // Sent through the app-wide iwxapi; the outcome comes back later as a
        // WxMiniPayResultEvent, not from this call.
        BaseApplication.iwxapi.sendReq(req)
    }

    // Opens the Alipay app, passing the encoded auth page URL as QR code content
    private fun zhifubaoPay(http: String) {
        UtilsLog.e("支付宝支付http=$http")
        val url ="alipays://platformapi/startapp?saId=10000007&qrcode="+ URLEncoder.encode(http)
        UtilsLog.e("支付宝支付=$url")
        try {
            var intent  =  Intent();
            intent.action =  "android.intent.action.VIEW";
            val content_url: Uri = Uri.parse(url);
            intent.data = content_url;
            startActivity(intent);



        } catch ( e: ActivityNotFoundException) {
            // Thrown by startActivity when no installed app handles the alipays scheme; the screen
            // stays open and nothing is paid.
            ToastUtils.showShort("请安装支付宝客户端")

        }
    }
    /**
     * Delivered after the mini program returns. errCode 0 counts as paid (a blind box order first
     * queries its status to get the prizes) and 1 as failed, and
     * other codes leave the screen waiting for the onResume status query.
     */
    @Subscribe
    fun onWechatEventFinish(event: WxMiniPayResultEvent) {
        when (event.errCode) {
            0 -> {
                // A blind box needs its prizes, which only the status query returns, so success is
                // decided by that reply instead of by the event.
                if (source == "BlindBox") {
                    getBoxOrderStatusGet.box_order_id = box_order_id
                    getBoxOrderStatusGet.execute(false)
                } else paySuccess()
            }
            1 -> {
                payFail()
            }
        }
    }
    fun paySuccess() {
        // paySuccess can be reached from the WeChat event, the onResume query and the server
        // replies; once finish has been called, further calls return without opening a second
        // success screen.
        if (isFinishing) return
        when (source) {
            "BlindBox" -> {
                // prizeList is an ArrayList and so can be passed as a Serializable extra.
                startVerifyActivity(BlindBoxPaymentSuccessfulActivity::class.java, Intent().putExtra("price", price).putExtra("prizeList", prizeList as Serializable))
            }
            else -> {
                startVerifyActivity(OrderPaymentSuccessActivity::class.java, Intent().putExtra("price", price).putExtra("source", source).putExtra("order_id", order_id))
            }
        }
        // Broadcasts event code 313 before finishing so other subscribers can react to the
        // payment.
        EventBusUtils.sendEvent(Event<Any>(313))
        finish()
    }

    /**
     * Returns the user to the detail screen that matches the order source, service orders to
     * OrderDetailServiceActivity and others to OrderDetailActivity; a blind box order only closes
     * the screen.
     */
    fun payFail() {
        when (source) {
            "service" -> {
                startVerifyActivity(OrderDetailServiceActivity::class.java, Intent().putExtra("order_id", order_id))
                finish()
            }
            "BlindBox" -> {
                finish()
            }
            else -> {
                startVerifyActivity(OrderDetailActivity::class.java, Intent().putExtra("order_id", order_id))
                finish()
            }

        }
    }

    /**
     * Event 324 reloads the bank card list through listPost; every other code is left to the base
     * class.
     */
    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        when (event.code) {
            324 -> {
                listPost.execute(true)
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }


}
