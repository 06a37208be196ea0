/*
 * Shows one order's details, loaded by the order_id extra of the launching Intent, and runs the
 * buyer's actions on that order. onCreate reads the extras, wires click handling and fires
 * OrderDetailGet. Its success callback stores the response in info, and initData redraws the
 * screen from it: prices depend on is_cut and is_limit, the address block on distribution_type,
 * and the visible buttons on status. onClick branches on the same status to open another screen
 * or, after a CommonDialog, fire a post. Confirming receipt can first need permissions, a picture
 * pick and a chain of uploads that ends in ConfirmReceivePost with the joined image URLs.
 */
package com.lc.shechipin.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.BuyerCancelPost
import com.lc.shechipin.conn.ConfirmReceivePost
import com.lc.shechipin.conn.OrderCancelPost
import com.lc.shechipin.conn.OrderDelPost
import com.lc.shechipin.conn.OrderDetailGet
import com.lc.shechipin.conn.UploadPicPost
import com.lc.shechipin.dialog.CommonDialog
import com.lc.shechipin.dialog.PicDialog
import com.lc.shechipin.httpresult.OrderDetailResult
import com.lc.shechipin.httpresult.UploadResult
import com.lc.shechipin.utils.ClipBoardUtil
import com.lc.shechipin.utils.DateTimeUtils
import com.lc.shechipin.utils.MoneyUtils
import com.lc.shechipin.utils.MoneyUtils.getYMoney
import com.lc.shechipin.utils.MoneyUtils.getYMoney5
import com.lc.shechipin.utils.MoneyUtils.setLine
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.TimeContact
import com.lc.shechipin.utils.Utils
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.lc.shechipin.view.OrderCountDowmView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.fenrilio.helper.app.AppApplication
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack
import com.fenrilio.helper.http.Http
import com.fenrilio.helper.service.CountDownService
import java.io.File
import java.text.ParseException
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

/**
 * Acts as the click listener for all of its own buttons and returns true from isRegisterEventBus,
 * so receiveEvent can trigger a reload.
 */
class OrderDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Remaining countdown for an unpaid order, set in initData's status 0 branch as parsed create
     * time plus 900000 minus the current time. It turns negative once that span has passed.
     */
    private var time: Long = 0
    private var source: String? = ""
    private var cut_id: String? = ""
    /**
     * Pictures returned by the picker. onCamera clears the list, and each pick appends to it, so
     * several picks in one dialog add up. The upload chain walks it by index.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()
    /**
     * URLs of uploaded pictures, each followed by a comma while the chain runs. The dialog's
     * submit resets it to empty before the first upload.
     */
    private var files: String = ""
    /**
     * Same extra that is given to the detail request. Only the upload-driven confirm sends this
     * field. Every other action sends info.order_id.
     */
    private var order_id: String? = ""
    /**
     * Copied from info in initData. A value of 1 shows the consignee name and hides the store
     * address, and any other value does the reverse.
     */
    private var distribution_type: Int = 1
    /**
     * Assigned only by a successful detail load. onClick checks isInitialized, because reading it
     * earlier would throw.
     */
    private lateinit var info: OrderDetailResult.DataBean
    /**
     * Created in onCamera and filled from onActivityResult after each picture pick.
     */
    private lateinit var picDialog: PicDialog
    /**
     * Detail load. It counts code 0 as success, while the action posts below check for code 1.
     * Each success replaces info and calls initData, so every refresh repaints the whole screen.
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
     * Cancel for an unpaid order. The server message is shown whatever the outcome. On code 1 it
     * posts event 314 and reloads the details with loadOut false.
     */
    private val orderCancelPost = OrderCancelPost(object : AsyCallBack<com.lc.shechipin.base.BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                EventBusUtils.sendEvent(Event<Any>(314))
                getListData(false)
            }

        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })
    /**
     * Refund request for statuses 1 to 4. It handles the result the same way as the cancel post:
     * message first, then event 314 and a reload on code 1.
     */
    private val buyerCancelPost = BuyerCancelPost(object : AsyCallBack<com.lc.shechipin.base.BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                EventBusUtils.sendEvent(Event<Any>(314))
                getListData(false)
            }

        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })
    /**
     * Delete for statuses 6 and 7. On code 1 it closes the screen instead of reloading it.
     */
    private val orderDelPost = OrderDelPost(object : AsyCallBack<com.lc.shechipin.base.BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                EventBusUtils.sendEvent(Event<Any>(314))
                finish()
            }

        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })
    /**
     * Both callbacks dismiss the shared loading indicator, because the upload chain opens it with
     * show and leaves it open until this confirm finishes.
     */
    private val confirmReceivePost = ConfirmReceivePost(object : AsyCallBack<com.lc.shechipin.base.BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            ToastUtils.showShort(result.msg)
            if (result.code == 1) {
                EventBusUtils.sendEvent(Event<Any>(314))
                getListData(false)
            }
            Http.getInstance().dismiss()
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
            Http.getInstance().dismiss()
        }
    })
    private val uploadPicPost = UploadPicPost(object : AsyCallBack<UploadResult>() {
        // pos is the value passed as the second argument of execute, which is the index of the
        // picture just uploaded. Example with two pictures whose URLs are a and b: index 0 makes
        // files "a," and uploads index 1; index 1 makes it "a,b,", trims it to "a,b" and sends the
        // confirm.
        override fun onSuccess(toast: String, pos: Int, result: UploadResult) {
            if (result.code == 0) {
                files += "${result.data.url},"
                // Only the last index ends the chain. Every other index starts the next upload, so
                // the uploads run one after another, never in parallel.
                if (pos == selectList.size - 1) {
                    // Removes the trailing comma. This step only runs after a successful append,
                    // so files holds at least one URL and a comma here.
                    if (files != "") {
                        files = files.substring(0, files.length - 1)
                    }
                    confirmReceivePost.order_id = order_id
                    confirmReceivePost.receipt_file = files
                    confirmReceivePost.execute()
                } else {
                    onUploadImgs(pos + 1)
                }
            } else {
                // A non-zero code stops the chain here. Later pictures are not uploaded and no
                // confirm is sent.
                ToastUtils.showShort(toast)
                Http.getInstance().dismiss()
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
            Http.getInstance().dismiss()
        }
    })

    /**
     * onCreate passes true for the first load. Refreshes after an action or an event pass false.
     */
    private fun getListData(loadOut: Boolean) {
        orderDetailPost.execute(loadOut)
    }

    /**
     * initView must run before getListData, because it copies order_id onto the request that
     * getListData executes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        setTitleName("订单详情")
        initView()
        initListener()
        getListData(true)
    }

    private fun initView() {
        // also stores the same extra in the order_id field, so the field and the request always
        // match.
        orderDetailPost.order_id = intent.getStringExtra("order_id").also {
            order_id = it
        }
        source = intent.getStringExtra("source")
    }

    /**
     * Redraws every detail section from info. It runs after each successful load, so it first
     * hides every view that depends on status and then shows only the ones the current status
     * needs. Without that reset, a refresh after an action would leave the previous status's
     * buttons on screen. The status branches only make views visible, and most also set their
     * text.
     */
    @Throws(ParseException::class)
    private fun initData() {
        findViewById<LinearLayout>(R.id.ll_time).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_jd).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_dsh).visibility = View.GONE
        findViewById<TextView>(R.id.tv_order_finish).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_button).visibility = View.GONE
        findViewById<TextView>(R.id.tv_button1).visibility = View.GONE
        findViewById<TextView>(R.id.tv_button2).visibility = View.GONE
        findViewById<TextView>(R.id.tv_button3).visibility = View.GONE
        findViewById<TextView>(R.id.tv_button4).visibility = View.GONE

        // Price section. Marked orders show ll_bargain with the original price and present_price.
        // Otherwise is_limit decides between the seckill price and goods_price. tv_goods_price
        // gets the price that applies in each case.
        if (info.is_cut == 1) {
            findViewById<LinearLayout>(R.id.ll_bargain).visibility = View.VISIBLE
            // cut_id is read from the Intent, not from info.
            cut_id = intent.getStringExtra("cut_id")
            findViewById<LinearLayout>(R.id.ll_bargain).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_price_old).text = "原价￥${info.goods_price}"
            findViewById<TextView>(R.id.tv_present_price).text = info.present_price
            findViewById<TextView>(R.id.tv_goods_price).text = getYMoney(info.present_price)
        } else {
            //是否限时购
            if (info.is_limit == 1) {
                // For a limited-time purchase, tv_price shows seckill_price and tv_limit shows
                // goods_price, which is then passed to setLine.
                findViewById<TextView>(R.id.tv_price).text = MoneyUtils.getYMoney2(info.seckill_price)
                findViewById<TextView>(R.id.tv_limit).text = MoneyUtils.getYMoney2(info.goods_price)
                findViewById<TextView>(R.id.tv_goods_price).text = MoneyUtils.getYMoney(info.seckill_price)
                setLine(findViewById<TextView>(R.id.tv_limit))
            } else {
                findViewById<TextView>(R.id.tv_price).text = MoneyUtils.getYMoney2(info.goods_price)
                findViewById<TextView>(R.id.tv_goods_price).text = MoneyUtils.getYMoney(info.goods_price)
            }
        }

        distribution_type = info.distribution_type
        // With distribution_type 2 and is_identify 0, the take_phone and take_address fields are
        // shown and tv_user_name is left unchanged. Every other combination shows the consignee's
        // name, phone and address.
        if (distribution_type == 2) {
            if (info.is_identify == 0) {
                findViewById<TextView>(R.id.tv_user_phone).text = info.take_phone
                findViewById<TextView>(R.id.tv_user_address).text = info.take_address
            } else {
                findViewById<TextView>(R.id.tv_user_name).text = info.consignee_name
                findViewById<TextView>(R.id.tv_user_phone).text = info.consignee_phone
                // The address parts are joined with no separator. For example, "P", "C", "A" and
                // "D" become "PCAD".
                findViewById<TextView>(R.id.tv_user_address).text = "${info.address_province}${info.address_city}${info.address_area}${info.address_details}"
            }
        } else {
            findViewById<TextView>(R.id.tv_user_name).text = info.consignee_name
            findViewById<TextView>(R.id.tv_user_phone).text = info.consignee_phone
            findViewById<TextView>(R.id.tv_user_address).text = "${info.address_province}${info.address_city}${info.address_area}${info.address_details}"
        }

        /**
         * 发货方式
         */
        if (distribution_type == 1) {
            // The value 1 shows the user name and hides tv_store_address. Any other value hides
            // the name and shows the store address.
            findViewById<TextView>(R.id.tv_store_address).visibility = View.GONE
            findViewById<TextView>(R.id.tv_user_name).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_user_name).visibility = View.GONE
            findViewById<TextView>(R.id.tv_store_address).visibility = View.VISIBLE
        }
        // Loads the cover into iv_goods through GlideLoader, with R.mipmap.glide_170_170 passed as
        // the last argument.
        GlideLoader.getInstance().load(mContext, info.cover, findViewById<ImageView>(R.id.iv_goods), R.mipmap.glide_170_170)
        findViewById<TextView>(R.id.tv_title).text = info.goods_name
        findViewById<TextView>(R.id.tv_freight).text = getYMoney(info.freight)
        findViewById<TextView>(R.id.tv_insured_price).text = getYMoney(info.support_value)
        findViewById<TextView>(R.id.tv_maintain_price).text = getYMoney(info.upkeep)
        findViewById<TextView>(R.id.tv_disinfection_price).text = getYMoney(info.sterilize)
        // The four discount rows use getYMoney5. The fee rows above use getYMoney.
        findViewById<TextView>(R.id.tv_yf_price_reduce).text = getYMoney5(info.freight_discount)
        findViewById<TextView>(R.id.tv_insured_price_reduce).text = getYMoney5(info.support_discount)
        findViewById<TextView>(R.id.tv_maintain_price_reduce).text = getYMoney5(info.upkeep_discount)
        findViewById<TextView>(R.id.tv_disinfection_price_reduce).text = getYMoney5(info.sterilize_discount)
        // total_fee fills two views.
        findViewById<TextView>(R.id.tv_total_fee).text = getYMoney(info.total_fee)
        findViewById<TextView>(R.id.tv_order_total).text = getYMoney(info.total_fee)
        findViewById<TextView>(R.id.tv_order_number).text = info.order_number
        findViewById<TextView>(R.id.tv_create_time).text = info.create_time

        // Each status listed here shows its own label and buttons. Any status not listed keeps
        // everything hidden by the reset above.
        when (info.status) {
            0 -> {
                // Example: if create_time parses to T and the current time is T + 300000, time is
                // 600000. Once the current time passes T + 900000, time is negative.
                time = DateTimeUtils.getLongTime(info.create_time) + 900000 - DateTimeUtils.getNowLongTime()
                // Registers the countdown under the TimeContact.ORDERDETAIL tag and gives
                // orderCountDown the same tag. The start call runs on every reload while the order
                // stays in status 0.
                CountDownService.StartService(object : CountDownService.OnServiceCallBack {
                    override fun onService(service: CountDownService) {
                        service.countDown(TimeContact.ORDERDETAIL, time)
                        service.addDownTimerStateCallBack(TimeContact.ORDERDETAIL, object : CountDownService.OnTimerStateCallBack {
                            override fun onTimerState(isFinish: Boolean) {
                                // When the callback reports isFinish false, it posts events 314
                                // and 303. Because receiveEvent reloads on 303, this screen also
                                // refreshes itself.
                                if (!isFinish) {
                                    EventBusUtils.sendEvent(Event<Any>(314))
                                    EventBusUtils.sendEvent(Event<Any>(303))
                                }
                            }

                        })
                        findViewById<OrderCountDowmView>(R.id.orderCountDown).setTimerTag(TimeContact.ORDERDETAIL)
                    }
                })
                findViewById<LinearLayout>(R.id.ll_time).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_button).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).text = "取消订单"
                findViewById<TextView>(R.id.tv_button2).text = "付款"
            }
            12 -> {
                findViewById<LinearLayout>(R.id.ll_jd).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_jd).text = "退款中"
                findViewById<TextView>(R.id.tv_reason).text = "请等待卖家同意"
            }
            1, 2, 3, 4 -> {
                // Without identification, only the "已支付" (paid) label is shown. With
                // identification, the progress area and the button row are shown instead. Either
                // way, tv_button1 becomes the refund request.
                if (info.is_identify == 0) {//未认证
                    findViewById<TextView>(R.id.tv_order_finish).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_order_finish).text = "已支付"
                } else {
                    findViewById<LinearLayout>(R.id.ll_jd).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_button).visibility = View.VISIBLE
                }

                findViewById<TextView>(R.id.tv_button1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).text = "申请退款"
                // A non-empty refusal reason shows it and makes tv_button4 visible. Clicking
                // tv_button4 calls Utils.toJumpKeFu.
                if (!TextUtil.isNull(info.refund_refuse_reason)) {
                    findViewById<TextView>(R.id.tv_button4).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_reason).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_reason).text = "拒绝原因：${info.refund_refuse_reason}"
                }
            }

            // Receipt confirmation is always offered here. Delivery type 1 adds ll_dsh and a
            // logistics button. Any other type shows the "待自提" (awaiting pickup) label instead.
            5 -> {
                findViewById<LinearLayout>(R.id.ll_button).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button3).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button3).text = "确认收货"
                if (distribution_type == 1) {
                    findViewById<LinearLayout>(R.id.ll_dsh).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_button1).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_button1).text = "查看物流"
                } else {
                    findViewById<TextView>(R.id.tv_order_finish).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_order_finish).text = "待自提"
                }
            }
            // Statuses 6 and 7 differ only in their label. Both offer deletion through tv_button1.
            6 -> {
                findViewById<TextView>(R.id.tv_order_finish).text = "已完成订单"
                findViewById<TextView>(R.id.tv_order_finish).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_button).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).text = "删除订单"
            }
            7 -> {
                findViewById<TextView>(R.id.tv_order_finish).text = "已取消订单"
                findViewById<TextView>(R.id.tv_order_finish).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_button).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).text = "删除订单"
            }
            // A finished refund shows only its label and offers no buttons.
            9 -> {
                findViewById<TextView>(R.id.tv_order_finish).text = "退款成功"
                findViewById<TextView>(R.id.tv_order_finish).visibility = View.VISIBLE
            }
            // The "查看原因" (view reason) button opens ServiceResultActivity with the order id.
            8 -> {
                findViewById<TextView>(R.id.tv_order_finish).text = "鉴定失败"
                findViewById<TextView>(R.id.tv_order_finish).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_button).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_button1).text = "查看原因"
            }
        }
    }

    /**
     * Every listener is this activity, so all taps go through onClick. The buttons are wired once,
     * and initData only changes whether they are visible.
     */
    private fun initListener() {
        findViewById<TextView>(R.id.tv_copy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_look_logistics).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_button1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_button2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_button3).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_button4).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_detail).setOnClickListener(this)
    }

    /**
     * Events 313 and 303 both reload the details with loadOut false.
     */
    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        if (event.code == 313) {
            getListData(false)
        }
        if (event.code == 303) {
            getListData(false)
        }
    }

    /**
     * Returning true subscribes this screen to the event bus, so receiveEvent gets called.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        // Taps that arrive before the first detail load are ignored, because every branch below
        // reads info.
        if (!::info.isInitialized) return
        when (v?.id) {
            R.id.rl_detail -> {
                val intent = Intent()
                intent.putExtra("goods_id", "${info.goods_id}")
                startVerifyActivity(GoodDetailsActivity::class.java, intent)
            }
            R.id.tv_copy -> {
                ClipBoardUtil.setText(context, info.order_number)
            }
            R.id.tv_look_logistics -> {
                val intent = Intent()
                intent.putExtra("order_id", "${info.order_id}")
                startVerifyActivity(LogisticsDetailsActivity::class.java, intent)
            }
            // tv_button1's action follows the same status that initData used to set its label.
            // Statuses with no case here, such as 9 or 12, do nothing.
            R.id.tv_button1 -> {
                when (info.status) {
                    0 -> {
                        // The post runs only from onAffirm, so dismissing the dialog sends
                        // nothing.
                        object : CommonDialog(context, "确定要取消订单吗？", "确定", "取消") {
                            override fun onAffirm() {
                                orderCancelPost.order_id = "${info.order_id}"
                                orderCancelPost.execute()
                            }

                        }.show()
                    }
                    1, 2, 3, 4 -> {
                        object : CommonDialog(context, "确定要申请退款吗？", "确定", "取消") {
                            override fun onAffirm() {
                                buyerCancelPost.order_id = "${info.order_id}"
                                buyerCancelPost.execute()
                            }

                        }.show()
                    }
                    5 -> {
                        val intent = Intent()
                        intent.putExtra("order_id", "${info.order_id}")
                        startVerifyActivity(LogisticsDetailsActivity::class.java, intent)
                    }
                    6 -> {
                        object : CommonDialog(context, "确定要删除订单吗？", "确定", "取消") {
                            override fun onAffirm() {
                                orderDelPost.order_id = "${info.order_id}"
                                orderDelPost.execute()
                            }

                        }.show()
                    }
                    7 -> {
                        object : CommonDialog(context, "确定要删除订单吗？", "确定", "取消") {
                            override fun onAffirm() {
                                orderDelPost.order_id = "${info.order_id}"
                                orderDelPost.execute()
                            }

                        }.show()
                    }
                    8 -> {
                        val intent = Intent()
                        intent.putExtra("order_id", "${info.order_id}")
                        startVerifyActivity(ServiceResultActivity::class.java, intent)
                    }
                }
            }
            // Payment screen. It receives total_fee as price, plus the order id and order number.
            // Only status 0 shows this button.
            R.id.tv_button2 -> {
                val intent = Intent()
                intent.putExtra("price", info.total_fee)
                intent.putExtra("order_id", "${info.order_id}")
                intent.putExtra("order_number",info.order_number)
                startVerifyActivity(ShouYinActivity::class.java,intent)
            }
            R.id.tv_button3 -> {
                object : CommonDialog(context, "是否确认收货？", "确定", "取消") {
                    override fun onAffirm() {
                       // Type 1 deliveries with identification confirm straight away, with no
                       // receipt files. Every other case asks for storage and camera permissions,
                       // then goes through the picture upload before confirming.
                       if(info.distribution_type==1&&info.is_identify==1){
                           confirmReceivePost.order_id = info.order_id.toString()
                           confirmReceivePost.execute()
                       }else{
                           // Request code 100 matches the @PermissionSuccess annotation on
                           // onCamera, so that method runs once the permissions are granted.
                           PermissionGen.with(this@OrderDetailActivity)
                                   .addRequestCode(100)
                                   .permissions(
                                           Manifest.permission.READ_EXTERNAL_STORAGE,
                                           Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                           Manifest.permission.CAMERA)
                                   .request()
                       }
                    }

                }.show()
            }
            R.id.tv_button4 -> {
                Utils.toJumpKeFu(context)
            }
        }
    }

    /**
     * Passes the result to PermissionGen, which dispatches to the method annotated for that
     * request code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Called through PermissionGen after the permissions are granted. It drops earlier picks and
     * opens a new PicDialog. Submitting the dialog clears files and starts the upload chain at
     * index 0.
     */
    @PermissionSuccess(requestCode = 100)
    fun onCamera() {
        BaseApplication.INSTANCE.initAppRoot(this, object : AppApplication.OnAppRootCallBack {
            override fun onSuccess() {

            }
        }, 0L)
        selectList.clear()
        picDialog = object : PicDialog(context) {
            override fun onSubmit() {
                files = ""
                onUploadImgs(0)
            }
        }
        picDialog.show()
    }


    /**
     * Only successful results for PictureConfig.CHOOSE_REQUEST are handled. The picked media are
     * added to selectList, and the whole list is handed back to the dialog for display.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> { // 图片选择结果回调
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    picDialog.setListDate(selectList)
                }
            }
        }
    }

    /**
     * pos must be a valid index into selectList. The loading indicator opened here is closed by
     * the confirm callbacks, or by the upload callback when an upload fails.
     */
    private fun onUploadImgs(pos: Int) {
        // show runs once for each picture in the chain. The confirm callbacks or an upload failure
        // dismiss it at the end.
        Http.getInstance().show()
        uploadPicPost.file = File(selectList[pos].path)
        uploadPicPost.execute(false, pos)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The service outlives this screen, so the screen's timer callback is removed with it.
        CountDownService.StartService(CountDownService.OnServiceCallBack { service ->
            service.addDownTimerStateCallBack(TimeContact.ORDERDETAIL, null)
        })
    }
}
