/*
 * Runs the order-confirmation screen for one goods item: it loads the item, the default address
 * and the service fees, and keeps a running payable total while the user ticks optional services,
 * picks a card per service and switches between delivery and pickup. After that it posts the order
 * and opens the cashier screen. onCreate first caches views and the intent extras, then fires
 * confirmInfoGet, whose callback stores info and calls initData to set order_type and the starting
 * total (item price plus freight). Later clicks never recompute the total from scratch; each
 * handler adds or subtracts a delta, so every add must be undone by the matching subtract. The
 * consignee fields are shared by the default address, the address-list event, the pickup-address
 * request and the memberConsignee snapshot, and submit sends whichever values were written last.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.ConfirmInfoGet
import com.lc.shechipin.conn.OrderConfirmPost
import com.lc.shechipin.conn.TakeAddressGet
import com.lc.shechipin.dialog.GoldCardDialog
import com.lc.shechipin.dialog.LoadingDialog
import com.lc.shechipin.entity.AddressDataItem
import com.lc.shechipin.entity.FreightCardBean
import com.lc.shechipin.entity.GiftCardInfo
import com.lc.shechipin.entity.GoldCardEntity
import com.lc.shechipin.entity.SterilizeCardBean
import com.lc.shechipin.entity.SupportValueCardBean
import com.lc.shechipin.entity.UpkeepCardBean
import com.lc.shechipin.eventbus.OrderDataEvent
import com.lc.shechipin.httpresult.ConfirmInfoResult
import com.lc.shechipin.httpresult.OrderConfirmResult
import com.lc.shechipin.httpresult.TakeAddressResult
import com.lc.shechipin.utils.MoneyUtils
import com.lc.shechipin.utils.Utils
import com.lc.shechipin.utils.UtilsLog
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.activity.ActivityStack
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.util.UtilFormat

import org.greenrobot.eventbus.EventBus

/**
 * 确认订单下单
 */
class ConfirmOrderActivity : BaseActivity(), View.OnClickListener {

    /**
     * Consignee and address values that submit copies into the order request. They are written by
     * initData from the default address, by receiveEvent, by takeAddressGet for pickup, and
     * restored from memberConsignee when the user switches back to delivery.
     */
    private var consignee_name: String? = null
    private var consignee_phone: String? = null
    private var address_province: String? = null
    private var address_city: String? = null
    private var address_area: String? = null
    private var address_details: String? = null
    /**
     * Snapshot of the six consignee fields, taken when pickup is chosen, in the order name, phone,
     * province, city, area, details; delivery restores them by the same indexes. It stays null
     * until pickup is chosen for the first time.
     */
    private var memberConsignee: Array<String?>? = null
    /**
     * Set only by a confirmInfoGet response with code 0. initData, the identify radio group, the
     * checkbox handlers and submit all read it, so they depend on that response having arrived
     * first.
     */
    private lateinit var info: ConfirmInfoResult.DataBean
    /**
     * Goods price text from initData; every GoldCardDialog gets this value, even when a bargain or
     * seckill price is the one charged.
     */
    private var price: String = ""
    /**
     * priceBJ, priceBY and priceXD hold the insurance, maintenance and disinfection fees from
     * info.service. priceBJJ, priceBYJ and priceXDJ hold the discount of the card chosen for that
     * service, so the checkbox handlers can apply the fee and the card in one step.
     */
    private var priceBJ: String = ""
    private var priceBY: String = ""
    private var priceXD: String = ""
    private var priceBJJ: String = ""
    private var priceBYJ: String = ""
    private var priceXDJ: String = ""
    /**
     * Running payable total as a float. initData sets it, and each later change is a delta applied
     * to the current value.
     */
    private var totalPrice: Float = 0f
    private var goods_id: String? = ""//商品id
    /**
     * Chosen in initData by checking is_fast, then is_cut, then is_limit; the first flag equal to
     * 1 decides, and "1" is used when none is set.
     */
    private var order_type: String? = null//1普通 4限时涨价 5砍价 6秒杀
    /**
     * Only code 0 stores the data and builds the screen. Any other code only shows the toast, so
     * info stays unset.
     */
    private val confirmInfoGet = ConfirmInfoGet(object : AsyCallBack<ConfirmInfoResult>() {
        override fun onSuccess(toast: String?, type: Int, result: ConfirmInfoResult) {
            if (result.code == 0) {
                info = result.data
                initData()
            } else {
                ToastUtils.showShort(toast)
            }
        }

    })
    /**
     * True once a default or picked address exists. When delivery is selected again, it decides
     * whether the filled address card or the "add address" prompt comes back.
     */
    private var isAddress: Boolean = false
    /**
     * These three strings are sent with the order: the service's fee text while its box is ticked,
     * "0" after it is unticked.
     */
    private var support_value: String = "0"//保价费  0未选择
    private var upkeep: String = "0"//保养费  0未选择
    private var sterilize: String = "0"//消毒费  0未选择
    /**
     * Submit refuses delivery orders while this is still "0"; initData and receiveEvent replace it
     * with a real address id.
     */
    private var member_address_id: String = "0"//地址id  0未选择
    private var freight: String? = null
    private var gift_card_info: String? = null//优惠券JSON字符串
    /**
     * Success needs code 0 and non-null data. Loading is dismissed on success, on an error code
     * and in onFail, so the dialog shown by submit is always closed.
     */
    private val orderConfirmPost = OrderConfirmPost(object : AsyCallBack<OrderConfirmResult>() {
        override fun onSuccess(toast: String?, type: Int, result: OrderConfirmResult?) {
            if (result!!.code == 0 && result.data != null) {
                // Only bargain goods (is_cut 1) send event code 322 on the app event bus, before
                // the generic OrderDataEvent goes out.
                if (info.goods_info.is_cut == 1) {
                    EventBusUtils.sendEvent(Event<Any>(322))
                }
                EventBus.getDefault().post(OrderDataEvent())
                // The cashier screen gets the server's total_fee, the order id as a string and the
                // order number; it does not use the locally computed totalPrice.
                startVerifyActivity(ShouYinActivity::class.java, Intent().putExtra("price", result.data.total_fee).putExtra("order_id", result.data.order_id.toString()).putExtra("order_number", result.data.order_number))
                finish()
                // The goods detail screen in the activity stack is closed too, after this screen
                // finishes.
                ActivityStack.finishActivity(GoodDetailsActivity::class.java)
            } else {
                ToastUtils.showShort(result!!.msg)
            }
            dismissLoading()
        }

        // Shows the failure toast and closes the loading dialog, so it does not stay on screen
        // after a failed request.
        override fun onFail(toast: String?, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
            dismissLoading()
        }
    })
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Also decides whether submit needs a saved address id: only delivery ("1") does.
     */
    private var distribution_type: String = "1"//配送方式 1配送到家 2不送到家
    private lateinit var tvPayTotalPrice: TextView
    private lateinit var tvOrderTotal: TextView
    /**
     * Id of the last card chosen per service (freight, insurance, maintenance, disinfection),
     * passed to the next GoldCardDialog of the same service; 0 until a card is chosen.
     */
    private var goldCardIDYF: Int = 0
    private var goldCardIDBJ: Int = 0
    private var goldCardIDBY: Int = 0
    private var goldCardIDXD: Int = 0
    private lateinit var tvYfPriceReduce: TextView
    private lateinit var tvInsuredPriceReduce: TextView
    private lateinit var tvMaintainPriceReduce: TextView
    private lateinit var tvDisinfectionPriceReduce: TextView
    /**
     * Each bean stays null until its first card is chosen. Later choices update the same bean in
     * place. Submit copies the beans into GiftCardInfo: the freight bean whenever it exists, and
     * the other three only while their checkbox is ticked.
     */
    private var mFreightCardBean: FreightCardBean? = null
    private var mSupportValueCardBean: SupportValueCardBean? = null
    private var mUpkeepCardBean: UpkeepCardBean? = null
    private var mSterilizeCardBean: SterilizeCardBean? = null
    /**
     * Cached so the card dialogs can check whether their service is currently ticked before
     * touching the total.
     */
    private lateinit var cbInsuredPrice: CheckBox
    private lateinit var cbMaintain: CheckBox
    private lateinit var cbDisinfection: CheckBox
    private var isBargainingNowDetailActivity = false
    /**
     * Sent both with the pickup-address request and with the order itself.
     */
    private var is_identify: Int = 1 //验真 1-是 0-否


    /**
     * initView must run before the request, because it reads goods_id from the intent. The views
     * it caches must also exist before the async callback calls initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_order)
        setTitleName("确认订单")
        initView()
        initListener()
        // goods_id comes from the "goods_id" intent extra; without that extra it is null and null
        // is what the request gets.
        confirmInfoGet.goods_id = goods_id
        confirmInfoGet.execute(true)
    }

    /**
     * Reads the intent extras and caches the views that the price and card handlers update
     * repeatedly; creates the loading dialog used by submit.
     */
    private fun initView() {
        loadingDialog = LoadingDialog(this)
        goods_id = intent.getStringExtra("goods_id")
        isBargainingNowDetailActivity = intent.getBooleanExtra("isBargainingNowDetailActivity", false)
        tvPayTotalPrice = findViewById(R.id.tv_pay_total_price)
        tvOrderTotal = findViewById(R.id.tv_order_total)
        tvYfPriceReduce = findViewById(R.id.tv_yf_price_reduce)
        tvInsuredPriceReduce = findViewById(R.id.tv_insured_price_reduce)
        tvMaintainPriceReduce = findViewById(R.id.tv_maintain_price_reduce)
        tvDisinfectionPriceReduce = findViewById(R.id.tv_disinfection_price_reduce)
        cbInsuredPrice = findViewById(R.id.cb_insured_price)
        cbMaintain = findViewById(R.id.cb_maintain)
        cbDisinfection = findViewById(R.id.cb_disinfection)
    }

    /**
     * Every clickable row, checkbox and the submit button routes to onClick. The shipping-method
     * and identify radio groups get their own listeners.
     */
    private fun initListener() {
        findViewById<TextView>(R.id.tv_add_address).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_address_add).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_yf).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_bj).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_by).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_xd).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_insured_price).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_maintain).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_insured_price).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_disinfection).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm_order).setOnClickListener(this)
        // Delivery restores the snapshot of the member's address. Pickup first saves that
        // snapshot, then asks the server for the store address, which overwrites the shared
        // consignee fields. Example: with address A selected, choosing pickup saves A and writes
        // store address S; choosing delivery again puts A back. Without the snapshot, delivery
        // would be sent with S.
        findViewById<RadioGroup>(R.id.rg_shipping_method).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_shipping_method1 -> {
                        distribution_type = "1"
                        // If pickup was never chosen, the snapshot is null and the current fields
                        // are left as they are.
                        memberConsignee?.let {
                            consignee_name = it[0]
                            consignee_phone = it[1]
                            address_province = it[2]
                            address_city = it[3]
                            address_area = it[4]
                            address_details = it[5]
                        }
                        findViewById<RelativeLayout>(R.id.rl_store_address).visibility = View.GONE
                        if (isAddress) {
                            findViewById<RelativeLayout>(R.id.rl_address_add).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tv_add_address).visibility = View.VISIBLE
                        }
                    }

                    R.id.rb_shipping_method2 -> {
                        // The snapshot has to be taken before takeAddressGet runs, because its
                        // callback replaces all six fields.
                        memberConsignee = arrayOf(consignee_name, consignee_phone, address_province, address_city, address_area, address_details)
                        distribution_type = "2"
                        findViewById<RelativeLayout>(R.id.rl_store_address).visibility = View.VISIBLE
                        if (isAddress) {
                            findViewById<RelativeLayout>(R.id.rl_address_add).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_add_address).visibility = View.GONE
                        }
                        takeAddressGet.goods_id = goods_id
                        takeAddressGet.is_identify = is_identify
                        takeAddressGet.execute(false)
                    }
                }
            }
        })
        // Each choice stores is_identify for submit. For pickup on is_entrust 2 goods it also
        // re-requests the store address with the new value; this reads info, so it expects confirm
        // info to have loaded.
        findViewById<RadioGroup>(R.id.rg_identify).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    // Checking authentication again refreshes the pickup address for is_entrust 2
                    // goods, only when pickup is selected.
                    R.id.rb_identify1 -> {
                        is_identify = 1
                        if (distribution_type == "2" && info.goods_info.is_entrust == 2){
                            takeAddressGet.goods_id = goods_id
                            takeAddressGet.is_identify = is_identify
                            takeAddressGet.execute(false)
                        }
                    }

                    // Same as the branch above but with is_identify 0.
                    R.id.rb_identify2 -> {
                        is_identify = 0
                        if (distribution_type == "2" && info.goods_info.is_entrust == 2){
                            takeAddressGet.goods_id = goods_id
                            takeAddressGet.is_identify = is_identify
                            takeAddressGet.execute(false)
                        }
                    }
                }
            }
        })
    }

    /**
     * On code 0, the store contact replaces the consignee fields and the store phone and address
     * are shown; member_address_id is left unchanged. Any other code only shows the toast and
     * keeps the previous field values.
     */
    private val takeAddressGet: TakeAddressGet = TakeAddressGet(object : AsyCallBack<TakeAddressResult>() {
        override fun onSuccess(toast: String, type: Int, result: TakeAddressResult) {
            if (result.code == 0) {
                consignee_name = result.data.name
                consignee_phone = result.data.phone
                address_province = result.data.province
                address_city = result.data.city
                address_area = result.data.area
                address_details = result.data.address
                findViewById<TextView>(R.id.tv_store_address_phone).text = consignee_phone
                findViewById<TextView>(R.id.tv_store_address_address).text =
                    address_province + address_city + address_area + address_details
            } else {
                ToastUtils.showShort(toast)
            }
        }

    })

    /**
     * Fills the screen from info and sets the starting total. The shipping-method row is shown
     * only for is_entrust 1 or 2 and hidden for any other value.
     */
    private fun initData() {
        if (info.goods_info.is_entrust == 1) {
            findViewById<LinearLayout>(R.id.ll_shipping_method).visibility = View.VISIBLE
        } else if (info.goods_info.is_entrust == 2) {
            findViewById<LinearLayout>(R.id.ll_shipping_method).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_shipping_method).visibility = View.GONE
        }
        // A default address fills the consignee fields and the address id, so the user can submit
        // a delivery order without visiting the address list.
        if (info.default_member_address != null) {
            member_address_id = info.default_member_address.address_id.toString()
            consignee_name = info.default_member_address.name
            consignee_phone = info.default_member_address.phone
            address_province = info.default_member_address.province
            address_city = info.default_member_address.city
            address_area = info.default_member_address.area
            address_details = info.default_member_address.address
            isAddress = true
            findViewById<TextView>(R.id.tv_add_address).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_address_add).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_user_name).text = consignee_name
            findViewById<TextView>(R.id.tv_user_phone).text = consignee_phone
            findViewById<TextView>(R.id.tv_user_address).text =
                address_province + address_city + address_area + address_details
        } else {
            isAddress = false
            findViewById<TextView>(R.id.tv_add_address).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_address_add).visibility = View.GONE
        }

        //商品信息
        GlideLoader.getInstance().load(mContext, info.goods_info.cover, findViewById(R.id.iv_goods))
        findViewById<TextView>(R.id.tv_title).text = info.goods_info.goods_name
        price = info.goods_info.price
        // Only the freight fee goes into the starting total; the three service fees are shown but
        // added only when their box is ticked.
        findViewById<TextView>(R.id.tv_freight).text = MoneyUtils.getYMoney(info.service.freight) //运费
        priceBJ = info.service.support_value
        findViewById<TextView>(R.id.tv_insured_price).text = MoneyUtils.getYMoney(info.service.support_value) //保价费
        priceBY = info.service.upkeep
        findViewById<TextView>(R.id.tv_maintain_price).text = MoneyUtils.getYMoney(info.service.upkeep) //保养费
        priceXD = info.service.sterilize
        findViewById<TextView>(R.id.tv_disinfection_price).text = MoneyUtils.getYMoney(info.service.sterilize) //消毒费
        // A goods item with both is_fast and is_cut set to 1 gets order type "4" here, while the
        // display branch below still takes the is_cut path.
        if (info.goods_info.is_fast == 1) {
            order_type = "4"
        } else
            if (info.goods_info.is_cut == 1) {
                order_type = "5"
            } else if (info!!.goods_info.is_limit == 1) {
                order_type = "6"
            } else {
                order_type = "1"
            }

        // Display and starting total follow is_cut, then is_limit, then the normal price; is_fast
        // has no display branch of its own. Example, normal goods: price "100.00", freight "10.00"
        // gives totalPrice 110 in both total views.
        if (info.goods_info.is_cut == 1) {
            //砍价
            findViewById<LinearLayout>(R.id.ll_bargain).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_price).visibility = View.GONE
            findViewById<TextView>(R.id.tv_bargain_old).text = "原价￥" + info.goods_info.price
            // Compared as exact text "0.00": in that case the original price is charged and the
            // present-price row is hidden. Any other text, such as "85.00" with freight "10.00",
            // is charged instead, giving 95.
            if (info.goods_info.present_price == "0.00") {
                findViewById<TextView>(R.id.tv_goods_price).text = MoneyUtils.getYMoney(info.goods_info.price)
                totalPrice = Utils.parseFloat(info.goods_info.price) + Utils.parseFloat(info.service.freight) //商品价格
                findViewById<LinearLayout>(R.id.ll_present).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_present_price).text = info.goods_info.present_price
                findViewById<TextView>(R.id.tv_goods_price).text = MoneyUtils.getYMoney(info.goods_info.present_price)
                totalPrice = Utils.parseFloat(info.goods_info.present_price) + Utils.parseFloat(info.service.freight)
            }

        } else if (info!!.goods_info.is_limit == 1) {
            //秒杀
            findViewById<LinearLayout>(R.id.ll_bargain).visibility = View.GONE
            findViewById<TextView>(R.id.tv_price).visibility = View.VISIBLE
            // Shows the seckill price, with the normal price beside it in strikethrough via
            // setLine; the seckill price is the one charged.
            findViewById<TextView>(R.id.tv_price).text = MoneyUtils.getYMoney2(info.goods_info.seckill_price)
            findViewById<TextView>(R.id.tv_limit).text = MoneyUtils.getYMoney2(info.goods_info.price)
            MoneyUtils.setLine(findViewById<TextView>(R.id.tv_limit))

            findViewById<TextView>(R.id.tv_goods_price).text = MoneyUtils.getYMoney(info.goods_info.seckill_price)
            totalPrice = Utils.parseFloat(info.goods_info.seckill_price) + Utils.parseFloat(info.service.freight)
        } else {
            //正常
            findViewById<LinearLayout>(R.id.ll_bargain).visibility = View.GONE
            findViewById<TextView>(R.id.tv_price).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_price).text = MoneyUtils.getYMoney2(info.goods_info.price)
            findViewById<TextView>(R.id.tv_goods_price).text = MoneyUtils.getYMoney(info.goods_info.price)
            totalPrice = Utils.parseFloat(info.goods_info.price) + Utils.parseFloat(info.service.freight)
        }
        // Both total views show the same value here, and every handler below updates them
        // together.
        tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
        tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)
    }

    /**
     * Dispatches every registered click. The card and checkbox branches change totalPrice only by
     * deltas, so each branch must stay symmetric with its counterpart.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The chosen address comes back through receiveEvent (code 305), not as an activity
            // result.
            R.id.tv_add_address -> {
                startActivity(Intent(context, AddressListActivity::class.java).putExtra("isOrder", true))
            }

            R.id.rl_address_add -> {
                startActivity(Intent(context, AddressListActivity::class.java).putExtra("isOrder", true))
            }

            // Freight card, dialog type "1". It has no checkbox, so the total changes as soon as a
            // card is confirmed. Example: total 110, card worth 5 gives 105; switching to a card
            // worth 8 gives 105 - 8 + 5 = 102; confirming the same card again changes nothing.
            R.id.rl_yf -> {
                object : GoldCardDialog(context, "1", price, goldCardIDYF) {
                    override fun onAffirm(goldEntity: GoldCardEntity?) {
                        goldCardIDYF = goldEntity!!.id
                        if (mFreightCardBean != null) {
                            //要先减回来再计算
                            if (mFreightCardBean!!.member_card_id != goldEntity.id) {
                                tvYfPriceReduce.text = "-￥" + goldEntity.discount_price
                                totalPrice = totalPrice - Utils.parseFloat(goldEntity.discount_price) + Utils.parseFloat(
                                    mFreightCardBean!!.discount_price
                                )

                                tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
                                tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)
                                // The bean is overwritten only after the delta above, because the
                                // delta still needs the old discount.
                                mFreightCardBean!!.member_card_id = goldEntity.id
                                mFreightCardBean!!.card_id = goldEntity.card_id
                                mFreightCardBean!!.discount_price = goldEntity.discount_price
                            }
                        } else {
                            tvYfPriceReduce.text = "-￥" + goldEntity.discount_price
                            totalPrice = totalPrice - Utils.parseFloat(goldEntity.discount_price)

                            tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
                            tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)

                            mFreightCardBean = FreightCardBean()
                            mFreightCardBean!!.member_card_id = goldEntity.id
                            mFreightCardBean!!.card_id = goldEntity.card_id
                            mFreightCardBean!!.discount_price = goldEntity.discount_price
                        }

                    }
                }.show()
            }

            // Insurance card, dialog type "2", following the same replace-by-delta rule as
            // freight.
            R.id.rl_bj -> {
                object : GoldCardDialog(context, "2", price, goldCardIDBJ) {
                    override fun onAffirm(goldEntity: GoldCardEntity?) {
                        goldCardIDBJ = goldEntity!!.id
                        if (mSupportValueCardBean != null) {
                            //要先减回来再计算
                            if (mSupportValueCardBean!!.member_card_id != goldEntity.id) {
                                tvInsuredPriceReduce.text = "-￥" + goldEntity.discount_price
                                // Kept for the checkbox handler. Example: fee 20 and a card worth
                                // 6 chosen while unticked leave the total unchanged; ticking later
                                // adds 20 - 6 = 14.
                                priceBJJ = goldEntity.discount_price
                                // The total only changes while the insurance box is checked. The
                                // card bean is kept either way; submit sends it only while the
                                // box is checked.
                                if (cbInsuredPrice.isChecked){
                                    totalPrice = totalPrice - Utils.parseFloat(goldEntity.discount_price) + Utils.parseFloat(
                                        mSupportValueCardBean!!.discount_price
                                    )
                                    tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
                                    tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)
                                }
                                mSupportValueCardBean!!.member_card_id = goldEntity.id
                                mSupportValueCardBean!!.card_id = goldEntity.card_id
                                mSupportValueCardBean!!.discount_price = goldEntity.discount_price
                            }
                        } else {
                            tvInsuredPriceReduce.text = "-￥" + goldEntity.discount_price
                            priceBJJ = goldEntity.discount_price
                            if (cbInsuredPrice.isChecked){
                                totalPrice = totalPrice - Utils.parseFloat(goldEntity.discount_price)

                                tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
                                tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)
                            }
                            mSupportValueCardBean = SupportValueCardBean()
                            mSupportValueCardBean!!.member_card_id = goldEntity.id
                            mSupportValueCardBean!!.card_id = goldEntity.card_id
                            mSupportValueCardBean!!.discount_price = goldEntity.discount_price

                        }

                    }
                }.show()
            }

            // Maintenance card, dialog type "3"; same pattern as insurance, gated on cbMaintain.
            R.id.rl_by -> {
                object : GoldCardDialog(context, "3", price, goldCardIDBY) {
                    override fun onAffirm(goldEntity: GoldCardEntity?) {
                        goldCardIDBY = goldEntity!!.id
                        if (mUpkeepCardBean != null) {
                            //要先减回来再计算
                            if (mUpkeepCardBean!!.member_card_id != goldEntity.id) {
                                tvMaintainPriceReduce.text = "-￥" + goldEntity.discount_price
                                // Same rule as insurance: priceBYJ is kept for later checking, and
                                // the total only changes while cbMaintain is checked. The bean is
                                // kept either way; submit sends it only while the box is checked.
                                priceBYJ = goldEntity.discount_price
                                if (cbMaintain.isChecked){
                                    totalPrice = totalPrice - Utils.parseFloat(goldEntity.discount_price) + Utils.parseFloat(
                                        mUpkeepCardBean!!.discount_price
                                    )

                                    tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
                                    tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)
                                }
                                mUpkeepCardBean!!.member_card_id = goldEntity.id
                                mUpkeepCardBean!!.card_id = goldEntity.card_id
                                mUpkeepCardBean!!.discount_price = goldEntity.discount_price
                            }
                        } else {
                            tvMaintainPriceReduce.text = "-￥" + goldEntity.discount_price
                            priceBYJ = goldEntity.discount_price
                            if (cbMaintain.isChecked){
                                totalPrice = totalPrice - Utils.parseFloat(goldEntity.discount_price)

                                tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
                                tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)
                            }
                            mUpkeepCardBean = UpkeepCardBean()
                            mUpkeepCardBean!!.member_card_id = goldEntity.id
                            mUpkeepCardBean!!.card_id = goldEntity.card_id
                            mUpkeepCardBean!!.discount_price = goldEntity.discount_price

                        }

                    }
                }.show()
            }

            // Disinfection card, dialog type "4"; same pattern as insurance, gated on
            // cbDisinfection.
            R.id.rl_xd -> {
                object : GoldCardDialog(context, "4", price, goldCardIDXD) {
                    override fun onAffirm(goldEntity: GoldCardEntity?) {
                        goldCardIDXD = goldEntity!!.id
                        if (mSterilizeCardBean != null) {
                            //要先减回来再计算
                            if (mSterilizeCardBean!!.member_card_id != goldEntity.id) {
                                tvDisinfectionPriceReduce.text = "-￥" + goldEntity.discount_price
                                // Same rule as insurance: priceXDJ is kept for later checking, and
                                // the total only changes while cbDisinfection is checked. The bean
                                // is kept either way; submit sends it only while the box is
                                // checked.
                                priceXDJ = goldEntity.discount_price
                                if (cbDisinfection.isChecked){
                                    totalPrice = totalPrice - Utils.parseFloat(goldEntity.discount_price) + Utils.parseFloat(
                                        mSterilizeCardBean!!.discount_price
                                    )

                                    tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
                                    tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)
                                }
                                mSterilizeCardBean!!.member_card_id = goldEntity.id
                                mSterilizeCardBean!!.card_id = goldEntity.card_id
                                mSterilizeCardBean!!.discount_price = goldEntity.discount_price
                            }
                        } else {
                            tvDisinfectionPriceReduce.text = "-￥" + goldEntity.discount_price
                            priceXDJ = goldEntity.discount_price
                            if (cbDisinfection.isChecked){
                                totalPrice = totalPrice - Utils.parseFloat(goldEntity.discount_price)

                                tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
                                tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)
                            }
                            mSterilizeCardBean = SterilizeCardBean()
                            mSterilizeCardBean!!.member_card_id = goldEntity.id
                            mSterilizeCardBean!!.card_id = goldEntity.card_id
                            mSterilizeCardBean!!.discount_price = goldEntity.discount_price

                        }

                    }
                }.show()
            }

            // Ticking adds the fee minus any chosen card discount; unticking removes the same
            // amount, so the two cancel out. Example: total 110, fee 20, card 6: tick gives 124,
            // untick gives 110 again. support_value follows the box.
            R.id.cb_insured_price -> {
                if (cbInsuredPrice.isChecked) {
                    totalPrice = totalPrice + Utils.parseFloat(priceBJ) - Utils.parseFloat(priceBJJ)
                    tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
                    tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)
                    support_value = info.service.support_value
                } else {
                    totalPrice = totalPrice - Utils.parseFloat(priceBJ) + Utils.parseFloat(priceBJJ)
                    tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
                    tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)
                    support_value = "0"
                }
            }

            // Same rule as insurance, using priceBY, priceBYJ and the upkeep field.
            R.id.cb_maintain -> {
                if (cbMaintain.isChecked) {
                    totalPrice = totalPrice + Utils.parseFloat(priceBY) - Utils.parseFloat(priceBYJ)
                    tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
                    tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)
                    upkeep = info.service.upkeep
                } else {
                    totalPrice = totalPrice - Utils.parseFloat(priceBY) + Utils.parseFloat(priceBYJ)
                    tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
                    tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)
                    upkeep = "0"
                }
            }

            // Same rule as insurance, using priceXD, priceXDJ and the sterilize field.
            R.id.cb_disinfection -> {
                if (cbDisinfection.isChecked) {
                    totalPrice = totalPrice + Utils.parseFloat(priceXD) - Utils.parseFloat(priceXDJ)
                    tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
                    tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)
                    sterilize = info.service.sterilize
                } else {
                    totalPrice = totalPrice - Utils.parseFloat(priceXD) + Utils.parseFloat(priceXDJ)
                    tvOrderTotal.text = UtilFormat.getInstance().formatPrice(totalPrice)
                    tvPayTotalPrice.text = UtilFormat.getInstance().formatPrice(totalPrice)
                    sterilize = "0"
                }
            }

            // Delivery needs a saved address id; pickup skips that check and sends the store
            // contact from takeAddressGet. The request carries fee strings, address fields and
            // card JSON, but not totalPrice itself.
            R.id.tv_confirm_order ->
                if (distribution_type == "1" && member_address_id == "0") {
                    ToastUtils.showLong("请填写收货地址")
                } else {
                    showLoading()
                    orderConfirmPost.goods_id = goods_id
                    orderConfirmPost.freight = info.service.freight
                    orderConfirmPost.support_value = support_value
                    orderConfirmPost.upkeep = upkeep
                    orderConfirmPost.sterilize = sterilize
                    orderConfirmPost.member_address_id = member_address_id
                    orderConfirmPost.consignee_name = consignee_name
                    orderConfirmPost.consignee_phone = consignee_phone
                    orderConfirmPost.address_province = address_province
                    orderConfirmPost.address_city = address_city
                    orderConfirmPost.address_area = address_area
                    orderConfirmPost.address_details = address_details
                    orderConfirmPost.order_type = order_type
                    orderConfirmPost.distribution_type = distribution_type
                    orderConfirmPost.is_identify = is_identify
                    // The freight card is added whenever one was chosen; a service card is added
                    // only while its box is ticked, even though a chosen bean is kept when its box
                    // is unticked. Fields that are never assigned keep whatever GiftCardInfo
                    // starts with.
                    val giftCardInfo = GiftCardInfo()
                    if (mFreightCardBean != null) {
                        giftCardInfo.freight_card = mFreightCardBean
                    }
                    if (findViewById<CheckBox>(R.id.cb_insured_price).isChecked) {
                        if (mSupportValueCardBean != null) {
                            giftCardInfo.support_value_card = mSupportValueCardBean
                        }
                    }
                    if (findViewById<CheckBox>(R.id.cb_maintain).isChecked) {
                        if (mUpkeepCardBean != null) {
                            giftCardInfo.upkeep_card = mUpkeepCardBean
                        }
                    }
                    if (findViewById<CheckBox>(R.id.cb_disinfection).isChecked) {
                        if (mSterilizeCardBean != null) {
                            giftCardInfo.sterilize_card = mSterilizeCardBean
                        }
                    }
                    // The card choices travel as one Gson JSON string in gift_card_info.
                    orderConfirmPost.gift_card_info = Gson().toJson(giftCardInfo)
                    UtilsLog.i("gift_card_info=" + Gson().toJson(giftCardInfo))
                    orderConfirmPost.execute(true)
                }

        }
    }


    /**
     * Code 305 carries the AddressDataItem picked in the address list. It sets the address id and
     * the consignee fields whatever the shipping method is, and memberConsignee is not touched.
     */
    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        if (event.code == 305) {
            var data = event.data as AddressDataItem
            if (data != null) {
                member_address_id = data.address_id.toString()
                consignee_name = data.name
                consignee_phone = data.phone
                address_province = data.province
                address_city = data.city
                address_area = data.area
                address_details = data.address
                isAddress = true
                findViewById<TextView>(R.id.tv_add_address).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_address_add).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_user_name).text = data.name
                findViewById<TextView>(R.id.tv_user_phone).text = data.phone
                findViewById<TextView>(R.id.tv_user_address).text =
                    data.province + data.city + data.area + data.address
            }
        }
    }

    /**
     * Opts this screen into BaseActivity's event-bus handling, which is how the address choice
     * reaches receiveEvent.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * The isShowing check means repeated submits do not try to show the dialog twice.
     */
    private fun showLoading() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    /**
     * Safe to call from every response path, whether or not the dialog is currently showing.
     */
    private fun dismissLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }


}
