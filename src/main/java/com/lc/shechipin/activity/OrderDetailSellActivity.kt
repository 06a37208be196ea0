/*
 * Shows one order from the seller's side. onCreate reads the order id from the launching intent
 * and fetches the order detail. initData then fills the views and picks which panel and which
 * bottom-button label to show from the order status and delivery type. Clicks branch on the same
 * status to open the logistics, reason or goods screens, contact customer service, or send a
 * request to agree to or refuse a refund. When a refund request succeeds it posts event 315. This
 * activity receives that event and reloads the detail without a loading indicator, so the page
 * redraws with the new status.
 */
package com.lc.shechipin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.base.BaseDataResult
import com.lc.shechipin.conn.OrderCancelOperatePost
import com.lc.shechipin.conn.OrderDetailGet
import com.lc.shechipin.dialog.FillReasonDialog
import com.lc.shechipin.dialog.RefundDialog
import com.lc.shechipin.httpresult.OrderDetailResult
import com.lc.shechipin.utils.ClipBoardUtil
import com.lc.shechipin.utils.MoneyUtils
import com.lc.shechipin.utils.Utils
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.fenrilio.helper.glide.GlideLoader
import com.fenrilio.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_order_detail_sell.*

/*
卖家
 */
class OrderDetailSellActivity : BaseActivity(), View.OnClickListener {

    // Set only by a successful detail fetch. It is read by initData and by every click branch,
    // which is why onClick checks isInitialized first.
    private lateinit var info: OrderDetailResult.DataBean

    // Copied from info on each render. A value of 1 shows the consignee name line, and any other
    // value shows the store-address line instead.
    private var distribution_type = 1

    // The order_id for this request is filled in by initView. A response with code 0 replaces info
    // and redraws the page, and any other code only shows its msg.
    private val orderDetailPost =
        OrderDetailGet(object : AsyCallBack<OrderDetailResult>() {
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

    // loading is passed straight to execute. It is true on first open and false for the refresh
    // triggered by event 315.
    private fun getListData(loading: Boolean) {
        orderDetailPost.execute(loading)
    }

    /*
 取消/退款订单操作
  */
    private val orderCancelOperatePost =
        OrderCancelOperatePost(object : AsyCallBack<BaseDataResult>() {
            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                super.onSuccess(toast, type, result)
                ToastUtils.showShort(result.msg)
                // Only code 1 counts as success here, while the detail request checks for 0. The
                // server message is shown either way. Event 315 is handled by receiveEvent below,
                // which reloads this page.
                if (result.code == 1) {
                    // 通知订单详情刷新
                    EventBusUtils.sendEvent(Event<Any>(315))
                }
            }

            override fun onFail(toast: String, type: Int) {
                super.onFail(toast, type)
                ToastUtils.showShort(toast)
            }

        })

    // Returning true opts this activity into event delivery, so receiveEvent can react to event
    // 315.
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail_sell)
        setTitleName("订单详情")
        // initView must run before getListData so the first request already carries order_id.
        initView()
        initListener()
        getListData(true)
    }

    private fun initView() {
        orderDetailPost.order_id = intent.getStringExtra("order_id")
    }

    // The panels, the status label and the second button are hidden first. A redraw after a status
    // change then shows only what the new status selects.
    private fun initData() {
        //物流单号
        ll_dfh.visibility = View.GONE
        //等待鉴定
        ll_djd.visibility = View.GONE
        //物流详情
        ll_dsh.visibility = View.GONE

        tv_order_cal.visibility = View.GONE

        tv_button1.visibility = View.GONE

        distribution_type = info.distribution_type
        //如果是门店自提且不需要鉴定显示门店地址，只有这种情况显示门店地址，其他情况显示收货地址
        if (distribution_type == 2 && info.is_identify == 0) {
            //门店
            tv_user_phone.text = info.take_phone
            tv_user_address.text = info.take_address
        } else {
            tv_user_name.text = info.consignee_name
            tv_user_phone.text = info.consignee_phone
            // The four address parts are joined with no separator between them.
            tv_user_address.text = info.address_province + info.address_city + info.address_area + info.address_details
        }
        if (distribution_type == 1) {
            tv_store_address.visibility = View.GONE
            tv_user_name.visibility = View.VISIBLE
        } else {
            tv_user_name.visibility = View.GONE
            tv_store_address.visibility = View.VISIBLE
        }
        // Statuses not listed here keep the panels hidden and leave tv_button with whatever text
        // it already had.
        when (info.status) {
            1 -> {
                ll_dfh.visibility = View.VISIBLE
                tv_button.text = "填写物流单号"
            }
            2, 3, 4 -> {
                ll_djd.visibility = View.VISIBLE
                tv_djd_title.text = "等待鉴定"
                tv_djd_title2.text = "如果鉴定失败将自动取消订单并退款"
                tv_button.text = "联系鉴定中心"
            }
            5 -> {
                // With delivery type 1, status 5 shows the logistics panel. With any other type it
                // shows the pickup label and hides the whole bottom bar, so no button can be
                // pressed.
                if (distribution_type == 1) {
                    //待收货
                    ll_dsh.visibility = View.VISIBLE
                    tv_button.text = "查看物流进度"
                } else {
                    tv_order_cal.visibility = View.VISIBLE
                    tv_order_cal.text = "待自提"
                    rl_bottom.visibility = View.GONE
                }
            }
            6 -> {
                tv_order_cal.visibility = View.VISIBLE
                tv_order_cal.text = "已完成"
                rl_bottom.visibility = View.GONE
            }
            8 -> {
                tv_order_cal.visibility = View.VISIBLE
                tv_order_cal.text = "退款中"
                tv_button.text = "查看原因"
            }
            9 -> {
                tv_order_cal.visibility = View.VISIBLE
                tv_order_cal.text = "退款成功"
                tv_button.text = "联系平台"
            }
            12 -> {
                tv_order_cal.visibility = View.VISIBLE
                tv_order_cal.text = "买家提交取消申请"
                // Only status 12 shows tv_button1, which agrees to the refund, beside tv_button,
                // which refuses it.
                tv_button1.visibility = View.VISIBLE
                tv_button.text = "拒绝退款"
            }

        }
        GlideLoader.getInstance().load(mContext, info.cover, iv_goods, R.mipmap.glide_170_170)
        tv_title.text = info.goods_name
        tv_price.text = MoneyUtils.getYMoney2(info.goods_price)
        tv_goods_price.text = MoneyUtils.getYMoney(info.goods_price)
        tv_order_total.text = MoneyUtils.getYMoney(info.total_fee)

        tv_order_number.text = info.order_number

        tv_create_time.text = info.create_time
    }

    private fun initListener() {
        tv_copy.setOnClickListener(this)
        tv_logistics_number.setOnClickListener(this)
        tv_look_logistics.setOnClickListener(this)
        tv_button.setOnClickListener(this)
        tv_button1.setOnClickListener(this)
        rl_detail.setOnClickListener(this)
    }

    // For any other event code only the base class handling runs.
    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        if (event.code == 315) {
            getListData(false)
        }
    }

    override fun onClick(view: View?) {
        // Ignores clicks that arrive before the first detail response. Reading the unset lateinit
        // field would throw UninitializedPropertyAccessException.
        if (!::info.isInitialized) return
        when (view?.id) {
            R.id.tv_logistics_number -> {//物流单号
                startVerifyActivity(LogisticsNumberActivity::class.java, Intent().putExtra("order_id", info.order_id.toString()))
            }
            R.id.tv_button -> {//按钮
                // These branches match the labels initData set for the same status. Status 6 and
                // any unlisted status have no branch here, so pressing the button does nothing.
                when (info.status) {
                    1 -> {//填写物流单号
                        startVerifyActivity(LogisticsNumberActivity::class.java, Intent().putExtra("order_id", info.order_id.toString()))
                    }
                    5 -> {//查看物流进度
                        startVerifyActivity(LogisticsDetailsActivity::class.java, Intent().putExtra("order_id", info.order_id.toString()))
                    }
                    8 -> {//查看原因
                        startVerifyActivity(ServiceResultActivity::class.java, Intent().putExtra("order_id", info.order_id.toString()))
                    }
                    12 -> {//拒绝退款
                        // Refusing sends is_agree "0", and the text entered in the dialog becomes
                        // reason. The request is only sent when the dialog calls onAffirm.
                        object : FillReasonDialog(context) {
                            override fun onAffirm(content: String?) {
                                orderCancelOperatePost.order_id = info.order_id.toString()
                                orderCancelOperatePost.is_agree = "0"
                                orderCancelOperatePost.reason = content
                                orderCancelOperatePost.execute()
                            }
                        }.show()
                    }
                    2, 3, 4, 9 -> {//联系鉴定中心、联系平台
                        Utils.toJumpKeFu(context)
                    }
                }
            }
            R.id.tv_copy -> {//复制
                ClipBoardUtil.setText(context, info.order_number)
            }
            R.id.tv_button1 -> {//同意退款
                // Agreeing sends is_agree "1" on the same shared request object after the dialog
                // confirms. On success the page reloads through event 315.
                object : RefundDialog(context) {
                    override fun onAffirm() {
                        orderCancelOperatePost.order_id = info.order_id.toString()
                        orderCancelOperatePost.is_agree = "1"
                        orderCancelOperatePost.execute()
                    }
                }.show()
            }
            R.id.tv_look_logistics -> {//物流详情
                startVerifyActivity(LogisticsDetailsActivity::class.java, Intent().putExtra("order_id", info.order_id.toString()))
            }
            R.id.rl_detail -> {//详情
                // The goods page is opened with goods_id, while the other screens opened here all
                // take order_id.
                startVerifyActivity(GoodDetailsActivity::class.java, Intent().putExtra("goods_id", info.goods_id.toString()))
            }
        }
    }
}
