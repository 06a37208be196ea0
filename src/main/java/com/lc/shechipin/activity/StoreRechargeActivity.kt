package com.lc.shechipin.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText

import com.blankj.utilcode.util.ToastUtils
import com.lc.shechipin.BaseApplication
import com.lc.shechipin.R
import com.lc.shechipin.base.BaseActivity
import com.lc.shechipin.conn.CheckRechargeOrderPost
import com.lc.shechipin.conn.StoreRechargePost
import com.lc.shechipin.httpresult.CheckRechargeOrderResult
import com.lc.shechipin.httpresult.StoreRechargeResult
import com.lc.shechipin.utils.TextUtil
import com.lc.shechipin.utils.UtilsLog
import com.lc.shechipin.utils.eventbus.Event
import com.lc.shechipin.utils.eventbus.EventBusUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.fenrilio.helper.http.AsyCallBack

import java.net.URLEncoder

/**
 * 充值界面
 */
class StoreRechargeActivity : BaseActivity() {
    /**
     * Set only once a payment hand-off has started; it gates the status check in onResume, so the
     * first resume after onCreate sends no query.
     */
    private var isPayClick = false
    /**
     * Order number from the last successful recharge response, read by onResume for the status
     * check.
     */
    private var order_number: String? = null
    private var path = ""
    /**
     * Defaults to 1; values other than 1 or 2 start no payment in rechargePost's callback.
     */
    var pay_channel = 1 // 支付方式
    private val rechargePost = StoreRechargePost(object : AsyCallBack<StoreRechargeResult>() {
        override fun onSuccess(toast: String?, type: Int, result: StoreRechargeResult) {
            super.onSuccess(toast, type, result)
            result.run {
                ToastUtils.showShort(result.msg)
                // Only code 0 goes on to payment; the server message is shown in every case.
                if (result.code == 0) {
                    order_number = result.data.order_number
                    when(pay_channel){
                        1 ->{//微信
                            isPayClick = true
                            // The mini program path carries order_number, total_fee as
                            // total_price, type=1 and dev_type=1.
                            path = "pages/pay_platform/pay_platform?order_number=${result.data.order_number}&total_price=${result.data.total_fee}&type=1&dev_type=1"
                            weiXinPay()
                        }
                        2 ->{//支付宝
                            isPayClick = true
                            // The redirect address holds the order details; zhifubaoPay
                            // URL-encodes the whole string into the qrcode parameter.
                            val http = "https://openauth.alipay.com/oauth2/publicAppAuthorize.htm?" +
                                    "app_id=YOUR_ALIPAY_APP_ID&scope=auth_base" +
                                    "&redirect_uri=https://pay.example/alipay/index.html?" +
                                    "order_number=${result.data.order_number}&total_price=${result.data.total_fee}&type=1&dev_type=1"
                            zhifubaoPay(http)
                        }
                    }

                }
            }
        }
    })
    /**
     * Reads the path field, so path must be set before this is called.
     */
    private fun weiXinPay() {
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始id
        req.path = path               // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0 // 可选打开 开发板、体验板和正式板
        UtilsLog.e("微信支付小程序path=${path}")
        // Sent through the app-wide iwxapi instance held by BaseApplication.
        BaseApplication.iwxapi.sendReq(req)
    }
    private fun zhifubaoPay(http: String){
        UtilsLog.e("支付宝支付http=${http}")
        // Encoding keeps the inner URL's ? and & from being read as parameters of the alipays link
        // itself.
        val url = "alipays://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode(http)
        UtilsLog.e("支付宝支付=${url}")
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val content_url: Uri = Uri.parse(url)
            intent.data = content_url
            startActivity(intent)
        }catch (e: ActivityNotFoundException){
            ToastUtils.showShort("请安装支付宝客户端")
        }
    }
    private val checkRechargeOrderPost = CheckRechargeOrderPost(object : AsyCallBack<CheckRechargeOrderResult>(){
        override fun onSuccess(toast: String, type: Int, result: CheckRechargeOrderResult) {
            result.apply {
                // Failed requests, non-zero codes and null data show nothing here.
                if (code == 0 && data != null){
                    if (data.was_pay){
                        ToastUtils.showLong("充值成功")
                        // Event code 326 lets listening screens react to the recharge before this
                        // screen closes.
                        EventBusUtils.sendEvent(Event<Any>(326))
                        finish()
                    }else{
                        ToastUtils.showLong("充值失败")
                    }
                }
            }
        }
    })
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_recharge)
        setTitleName("充值")
    }
    override fun onResume() {
        super.onResume()
        // isPayClick stays true once set, so every later resume repeats the check for the same
        // order_number.
        if (isPayClick){
            checkRechargeOrderPost.order_number = order_number
            checkRechargeOrderPost.execute(false)
        }
    }

    fun onclick(v: View?) {
        when (v?.id) {
            R.id.ln_wx ->{
                pay_channel = 1
                findViewById<CheckBox>(R.id.wx_cb).isChecked = true
                findViewById<CheckBox>(R.id.wx_ali).isChecked = false
            }
            R.id.ln_ali ->{
                pay_channel = 2
                findViewById<CheckBox>(R.id.wx_cb).isChecked = false
                findViewById<CheckBox>(R.id.wx_ali).isChecked = true
            }
            R.id.tv_store_recharge ->{// 提交充值
                val et_money = findViewById<EditText>(R.id.et_money)
                val total_fee = et_money.text.toString()
                // An empty amount shows the field's hint as a toast and sends nothing; otherwise
                // the text is sent as entered.
                if (TextUtil.isNull(total_fee)){
                    ToastUtils.showShort(et_money.hint)
                    return
                }
                rechargePost.total_fee = total_fee
                rechargePost.execute()
            }
        }
    }
}
